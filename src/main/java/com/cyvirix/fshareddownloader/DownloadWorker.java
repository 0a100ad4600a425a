package com.cyvirix.fshareddownloader;

import com.cyvirix.search.HashUtils;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * Runs one download task and returns its result as a Boolean for the Future.
 */
class DownloadWorker implements Callable
{
	final private DownloadManager manager;
	private boolean success;
	private final DownloadItem task;

	public DownloadWorker(DownloadManager manager, DownloadItem task)
	{
		this.manager = manager;
		this.success = false;
		this.task = task;
	}

	private File getFile()
	{
		// 디렉토리가 없으면 생성한다.
		this.task.getDirectory();
		String filePath = this.task.getFullPath();
		return new File(filePath);
	}

	public Boolean download()
	{
		try
		{
			// The result is the outcome of HashUtils.verifyFile, which fetches the item's direct
			// link into the file. Progress is reported through the item's listener.
			this.success = HashUtils.verifyFile(getFile(), task.info.directLink, this.task.progressSource);
		}
		catch (Exception e)
		{
			// Any exception counts as failure, so the Future never completes exceptionally from
			// here.
			this.success = false;
			
			e.printStackTrace();
		}
		return this.success;
	}
	@Override
	public Object call()
	{
		return download();
	}
}
