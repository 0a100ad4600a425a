/*
 * Opens a folder entry in the background behind the LoadingTask progress dialog. doInBackground
 * optionally pushes the source's current file onto the explorer history and then moves the source
 * into the item. onTaskFinished refreshes the explorer on the main thread.
 */
package com.cyvirix.fshareddownloader.explorer;

import android.content.Context;

import com.cyvirix.filebrowser.FileItem;

class FolderLoadTask extends LoadingTask {

	final FileExplorerView explorer;
	final FileItem item;
	final boolean pushHistory;
	FolderLoadTask(FileExplorerView explorer, Context context, String message, boolean pushHistory, FileItem item)
	{
		super(context, message);
		this.explorer = explorer;
		this.pushHistory = pushHistory;
		this.item = item;
	}

	@Override
	protected Void doInBackground(Void... params) 
	{
		if(this.pushHistory)
		{
			this.explorer.history.push(this.explorer.explorerSource.getCurrentFile());
		}
		this.explorer.explorerSource.openEntry(this.item);
		return null;
	}

	@Override
	protected void onTaskFinished() {
		explorer.refresh();
	}
}
