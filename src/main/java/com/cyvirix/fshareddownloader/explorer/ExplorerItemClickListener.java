/*
 * Routes taps in the file list. A directory entry is opened through the explorer's loadFolder with
 * history pushing on. A plain file entry goes to the subclass's onMarked or onUnmarked callback,
 * chosen by isMarked. Entries that are neither are ignored.
 */
package com.cyvirix.fshareddownloader.explorer;

import android.view.View;
import android.widget.AdapterView;

import com.cyvirix.filebrowser.FileItem;

class ExplorerItemClickListener implements AdapterView.OnItemClickListener {

	final FileExplorerView explorer;
	
	ExplorerItemClickListener(FileExplorerView explorer)
	{
		this.explorer = explorer;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		
		FileItem item = (FileItem) this.explorer.adapter.getItem(position);
		if(item.isDirectory())
		{
			this.explorer.loadFolder(item, true);
		}
		else if(item.isFile())
		{
			if(this.explorer.isMarked(item))
				this.explorer.onMarked(item);
			else
				this.explorer.onUnmarked(item);
		}
	}
	
}
