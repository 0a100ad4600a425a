package com.cyvirix.fshareddownloader;

import android.view.View;

import com.cyvirix.andlibs.view.ViewUtils;

import java.io.File;

/**
 * Saves the browsed folder as the download path, but only if it is writable.
 */
class FolderOkListener implements View.OnClickListener
{
	final private DownloadTab.FolderChooserDialog dialog;
	
	FolderOkListener(DownloadTab.FolderChooserDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		if (dialog.folder != null)
		{
			String path = dialog.folder.getCurrentPath();

			File directory = new File(path);
			// For an unwritable folder a toast is shown, the path stays unchanged and the chooser
			// stays open.
			if(directory.canWrite())
			{
				dialog.tab.pathView.setText(path);
				AppPreferences.getInstance().saveDownloadPath(path);
				dialog.dismiss();
			}
			else
			{
				ViewUtils.showToast(dialog.tab.context, "Can't write at this directory.");
			}
		}
		else
		{
			dialog.dismiss();
		}
	}
}
