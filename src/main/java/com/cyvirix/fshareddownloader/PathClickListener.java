/*
 * Opens a new folder chooser each time the download path text is clicked.
 */
package com.cyvirix.fshareddownloader;

import android.view.View;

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
		// Qualified creation binds the inner dialog to this tab before its constructor runs.
		DownloadTab.FolderChooserDialog dialog = this.tab.new FolderChooserDialog(this.tab.context);
		dialog.show();
	}
}
