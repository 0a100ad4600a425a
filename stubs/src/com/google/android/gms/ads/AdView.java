package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK's banner view (not the SDK itself): once loaded it shows a plain
 * placeholder of the banner's size naming its ad unit.
 */
public class AdView extends TextView {
    private AdSize size = AdSize.BANNER;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(0xFF, 0xF1, 0x76));
        setTextColor(Color.BLACK);
    }

    public void setAdSize(AdSize size) {
        this.size = size;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        setHeight((int) (size.height * getResources().getDisplayMetrics().density));
        setText("Ad " + adUnitId);
    }
}
