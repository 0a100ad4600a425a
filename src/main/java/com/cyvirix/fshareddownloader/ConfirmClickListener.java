/*
 * On confirm, queues a download of the dialog's search result into the saved download folder, then
 * closes the dialog.
 */
package com.cyvirix.fshareddownloader;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	final SearchTab.DownloadConfirmDialog dialog;

	ConfirmClickListener( SearchTab.DownloadConfirmDialog dialog ) {
		this.dialog = dialog;
	}

	@Override
	public void onClick( View v ) {
		DownloadItem newItem = new DownloadItem( );
		// The folder is read at click time and is null when none is saved and no storage is
		// mounted.
		newItem.setDirectory( AppPreferences.getInstance( ).getDownloadPath( ) );
		newItem.setInfo( dialog.result );

		dialog.parentTab.downloadManager.addTask( newItem );
		dialog.dismiss( );
	}
}
