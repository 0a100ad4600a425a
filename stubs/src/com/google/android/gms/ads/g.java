package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK's interstitial ad (not the SDK itself): a load marks it loaded, and
 * showing it opens a plain dialog whose closing is reported to the listener.
 */
public class g {
    private final Context context;
    private String adUnitId;
    private boolean loaded;
    private a_2 listener = new a_2();

    public g(Context context) {
        this.context = context;
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads the ad. */
    public void a(b_2 request) {
        loaded = true;
    }

    /** Sets the listener. */
    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Shows the loaded ad. */
    public void b() {
        loaded = false;
        Dialog ad = new Dialog(context);
        TextView text = new TextView(context);
        text.setText("Interstitial ad " + adUnitId);
        text.setPadding(48, 48, 48, 48);
        ad.setContentView(text);
        ad.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.c();
            }
        });
        ad.show();
    }
}
