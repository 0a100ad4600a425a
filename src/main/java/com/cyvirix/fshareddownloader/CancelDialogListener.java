/*
 * Click handler that only dismisses the download confirmation dialog, queuing nothing.
 */
package com.cyvirix.fshareddownloader;

import android.view.View;

class CancelDialogListener implements View.OnClickListener {
	final SearchTab.DownloadConfirmDialog dialog;

	CancelDialogListener( SearchTab.DownloadConfirmDialog dialog ) {
		this.dialog = dialog;
	}

	@Override
	public void onClick( View v ) {
		dialog.dismiss( );
	}
}
