/*
 * Callback that DownloadManager calls for each task passed to addTask, before the task is queued.
 */
package com.cyvirix.fshareddownloader;

public abstract interface TaskListener
{
	public abstract void onTaskAdded(DownloadItem task);
}
