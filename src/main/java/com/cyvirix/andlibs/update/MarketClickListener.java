/*
 * Closes the new-app dialog first, then starts a view intent for the dialog's market URL from the
 * dialog's own activity.
 */
package com.cyvirix.andlibs.update;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MarketClickListener implements View.OnClickListener {
    final NewAppIntroDialog dialog;

    MarketClickListener(NewAppIntroDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(dialog.info.marketUrl)));
    }
}
