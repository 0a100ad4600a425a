/*
 * Polls one download task through the row's progress bar, reposting itself every 100 ms on the
 * view's queue until DownloadManager reports the task done.
 */
package com.cyvirix.fshareddownloader;

import android.widget.ProgressBar;

import com.cyvirix.andlibs.media.MediaScanner;
import com.cyvirix.andlibs.view.ViewUtils;
import com.cyvirix.search.SearchResult;

import java.io.File;

class ProgressPoller implements Runnable
{
	final private DownloadTab tab;
	final ProgressBar progressBar;
	final DownloadItem task;
	final SearchResult item;

	ProgressPoller(DownloadTab tab, DownloadItem task, ProgressBar progressBar, SearchResult item)
	{
		this.tab = tab;
		this.task = task;
		this.progressBar = progressBar;
		this.item = item;
	}

	@Override
	public void run()
	{
		// Once done, a single final update runs and nothing is reposted, which ends polling.
		if (this.tab.manager.isDone(this.task))
		{
			if (this.tab.manager.isSuccess(this.task))
			{
				// On success the bar is filled, a toast names the file, and the saved file is
				// handed to the media scanner.
				this.progressBar.setProgress(this.progressBar.getMax());
				ViewUtils.showToast(tab.context, this.tab.context.getString(R.string.download_tab_string_complete_download) + " : " + this.item.name);
				MediaScanner.scanFile(tab.context, new File(this.task.getFullPath()));
			}
			else
			{
				ViewUtils.showToast(this.tab.context, this.tab.context.getString(R.string.download_tab_string_failed_download) + " : " + this.item.name);
			}
		}
		else
		{
			// While running, the bar shows the item's reported progress and the check repeats in
			// 100 ms.
			this.progressBar.setProgress(this.task.getProgress());
			this.progressBar.postDelayed(this, 100);
		}
	}
}
