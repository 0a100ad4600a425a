/*
 * Cancel button of the folder chooser: dismisses it, which removes the browser view and leaves the
 * saved path unchanged.
 */
package com.cyvirix.fshareddownloader;

import android.view.View;

class FolderCancelListener implements View.OnClickListener
{
	final private DownloadTab.FolderChooserDialog dialog;
	
	FolderCancelListener(DownloadTab.FolderChooserDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
	}
}
