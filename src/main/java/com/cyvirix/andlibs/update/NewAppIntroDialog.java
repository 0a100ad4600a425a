/*
 * Dialog that promotes another app, using data that AppIntroLoader fetches in the background. The
 * constructor looks up the views, wires the cancel button and starts the loader thread. onCreate
 * runs when the dialog is first shown. It fills the views only if the loader has already set info,
 * and it counts that showing in SharedPreferences so that later loads skip apps shown enough
 * times.
 */
package com.cyvirix.andlibs.update;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvirix.andlibs.bitmap.BitmapUtils;
import com.cyvirix.andlibs.view.dialog.BaseDialog;
import com.cyvirix.support.LayoutIds;
import com.cyvirix.support.ViewIds;

public class NewAppIntroDialog extends BaseDialog {

    String title;
    private TextView appTitleView, contentView;
    private Button goButton, cancelButton;
    private ImageView iconView;
    /**
     * Set by the loader thread. It is null until the loader finishes and stays null if no app
     * qualifies.
     */
    AppIntroInfo info;
    String url;
    SharedPreferences prefs;
    Activity activity;

    /**
     * siteUrl is the feed address the loader queries, and prefs holds the per-app view counts.
     */
    public NewAppIntroDialog(Activity activity, SharedPreferences prefs, String siteUrl) {
        super(activity);
        this.activity = activity;
        this.url = siteUrl;
        this.prefs = prefs;
        iconView = (ImageView) rootLayout.findViewById(ViewIds.iv_appicon);
        appTitleView = (TextView) rootLayout.findViewById(ViewIds.tv_apptitle);
        contentView = (TextView) rootLayout.findViewById(ViewIds.tv_appcontent);
        goButton = (Button) rootLayout.findViewById(ViewIds.btn_gomarket);
        cancelButton = (Button) rootLayout.findViewById(ViewIds.btn_cancel);
        cancelButton.setOnClickListener(new DismissClickListener(this));

        new Thread(new AppIntroLoader(this)).start();
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        addLayout(LayoutIds.lsdialog_newappintro);
    }

    public boolean hasInfo() {
        return info != null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // If the dialog is shown before the loader has set info, the views stay unfilled and no
        // view is counted.
        if (info != null) {
            if (title != null) {
                this.setTitle(title);
            }
            appTitleView.setText(info.title);
            contentView.setText(info.content);
            // The icon is decoded at 50 by 50.
            Bitmap bitmap = BitmapUtils.decodeScaledBytes(activity, org.a.a.a.a(info.iconUrl), 50, 50);
            iconView.setImageBitmap(bitmap);
            SharedPreferences.Editor ed = prefs.edit();
            // Uses the same key that AppIntroLoader reads, so each showing brings this app one
            // step closer to its showcount.
            int viewCount = prefs.getInt("NEW_APP_INTRO_DIALOG_TAG-" + info.marketUrl, 0);
            ed.putInt("NEW_APP_INTRO_DIALOG_TAG-" + info.marketUrl, viewCount + 1);
            ed.commit();

            goButton.setOnClickListener(new MarketClickListener(this));
        }
        super.onCreate(savedInstanceState);
    }
}
