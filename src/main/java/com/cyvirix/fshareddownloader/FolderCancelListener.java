package com.cyvirix.fshareddownloader;

import android.view.View;

/**
 * Closes the folder chooser without saving a path.
 */
class FolderCancelListener implements View.OnClickListener
{
	final private FolderChooserDialog dialog;
	
	FolderCancelListener(FolderChooserDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
	}
}
