/*
 * Click handler that closes the intro dialog and then finishes the activity it was opened from, so
 * cancelling leaves that screen as well.
 */
package com.cyvirix.andlibs.update;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final NewAppIntroDialog dialog;

    DismissClickListener(NewAppIntroDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.activity.finish();
    }
}
