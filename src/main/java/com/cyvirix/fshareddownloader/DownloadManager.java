/*
 * Process-wide singleton that runs downloads on one background thread, so they execute one at a
 * time in submission order. addTask first tells every registered TaskListener, then submits a
 * DownloadWorker and stores its Future keyed by the item's identity; isDone and isSuccess look
 * that Future up.
 */
package com.cyvirix.fshareddownloader;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class DownloadManager
{
	private static DownloadManager instance = null;
	private ExecutorService executor = Executors.newSingleThreadExecutor();
	private Map futures = new LinkedHashMap();
	private List listeners = new ArrayList();

	public static DownloadManager getInstance()
	{
		if (instance == null)
		{
			synchronized(DownloadManager.class)
			{
				if (instance == null)
				{
					instance = new DownloadManager();
				}
			}
		}

		return instance;
	}

	private void notifyListeners(DownloadItem task)
	{
		for (TaskListener listener : (List<TaskListener>) this.listeners)
		{
			listener.onTaskAdded(task);
		}
	}

	public void addTask(DownloadItem item)
	{
		// Listeners run on the caller's thread before the task is queued, so a new row exists
		// before any progress.
		notifyListeners(item);
		this.futures.put(item, this.executor.submit(new DownloadWorker(this, item)));
	}

	public void addListener(TaskListener listener)
	{
		this.listeners.add(listener);
	}

	public boolean isDone(DownloadItem task)
	{
		// The item must already have gone through addTask; otherwise the map lookup yields null.
		return ((Future) this.futures.get(task)).isDone();
	}

	public boolean isSuccess(DownloadItem task)
	{
		Future future = (Future) this.futures.get(task);
		boolean result;
		if (!future.isDone())
		{
			result = false;
		}
		else
		{
			// An interrupted wait or an exception inside the worker leaves this false, so either
			// reads as a failed download.
			Boolean success = Boolean.valueOf(false);
			try
			{
				success = (Boolean) future.get();
			}
			catch (InterruptedException | ExecutionException e)
			{
			}
			return success;
		}
		return result;
	}
}
