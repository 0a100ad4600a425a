package com.cyvirix.fshareddownloader;

import android.view.View;

/**
 * Opens the folder chooser for the download path.
 */
class PathClickListener implements View.OnClickListener
{
	final private DownloadTab tab;
	
	PathClickListener(DownloadTab tab)
	{
		this.tab = tab;
	}
	
	@Override
	public void onClick(View v)
	{
		FolderChooserDialog dialog = new FolderChooserDialog(this.tab, this.tab.context);
		dialog.show();
	}
}
