/*
 * Download-folder browser in which every item counts as marked, so each selection goes to
 * onMarked. onMarked builds an ACTION_VIEW intent whose MIME type is chosen from the file
 * extension, asks the package manager for activities able to handle it, and either starts one or
 * shows a toast when none match.
 */
package com.cyvirix.fshareddownloader;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.cyvirix.andlibs.view.ViewUtils;
import com.cyvirix.filebrowser.FileBrowser;
import com.cyvirix.filebrowser.FileItem;
import com.cyvirix.filebrowser.FileNames;
import com.cyvirix.fshareddownloader.explorer.FileExplorerView;

import java.io.File;
import java.util.List;

class FileOpener extends FileExplorerView
{
	final DownloadTab tab;

	public FileOpener(DownloadTab tab, Context context, FileBrowser browser)
	{
		super(context, browser);
		
		this.tab = tab;
	}

	@Override
	protected boolean isMarked(FileItem item)
	{
		// True for every item, so selecting any entry opens it.
		return true;
	}
	
	@Override
	protected void onMarked(FileItem item)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		File file = new File(item.getAbsolutePath());
		String extension = FileNames.getExtension(item.getName());

		// Extensions compare ignoring case, so "Song.MP3" also gets the audio type.
		if(extension.equalsIgnoreCase("mp3"))
		{
			intent.setDataAndType(Uri.fromFile(file), "audio/*");
		}
		else if(extension.equalsIgnoreCase("mp4"))
		{
			intent.setDataAndType(Uri.fromFile(file), "video/*");
		}
		else if(extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("jpeg") || extension.equalsIgnoreCase("gif") || extension.equalsIgnoreCase("png") || extension.equalsIgnoreCase("bmp"))
		{
			intent.setDataAndType(Uri.fromFile(file), "image/*");
		}
		else if(extension.equalsIgnoreCase("txt"))
		{
			intent.setDataAndType(Uri.fromFile(file), "text/*");
		}
		else if(extension.equalsIgnoreCase("doc") || extension.equalsIgnoreCase("docx"))
		{
			intent.setDataAndType(Uri.fromFile(file), "application/msword");
		}
		else if(extension.equalsIgnoreCase("xls") || extension.equalsIgnoreCase("xlsx"))
		{
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.ms-excel");
		}
		else if(extension.equalsIgnoreCase("ppt") || extension.equalsIgnoreCase("pptx"))
		{
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.ms-powerpoint");
		}
		else if(extension.equalsIgnoreCase("pdf"))
		{
			intent.setDataAndType(Uri.fromFile(file), "application/pdf");
		}
		else if(extension.equalsIgnoreCase("hwp"))
		{
			intent.setDataAndType(Uri.fromFile(file), "application/haansofthwp");
		}

		// For an extension not listed, no data or type is set and the intent is queried and
		// started as it stands.
		int flags = PackageManager.GET_META_DATA;
	    PackageManager packageManager = tab.context.getPackageManager();
	    List<ResolveInfo> packageList = packageManager.queryIntentActivities(intent, flags);

	    // Checking first avoids starting an intent that no installed activity resolves.
	    if(packageList.size() == 0)
		{
			ViewUtils.showToast(tab.context, "Can't find app support for " + item.getName());
		}
		else
		{
			tab.context.startActivity(intent);
		}
	}

	@Override
	protected void onUnmarked(FileItem item)
	{
		
	}
}
