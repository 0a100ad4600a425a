/*
 * Describes one download: the search result to fetch, the target directory, and a progress source
 * created as a no-op listener.
 */
package com.cyvirix.fshareddownloader;

import com.cyvirix.search.SearchResult;
import com.cyvirix.support.ProgressListener;

import java.io.File;

public class DownloadItem
{
	SearchResult info;
	private String directory;
	final ProgressListener progressSource;

	public DownloadItem()
	{
		this.progressSource = ProgressListener.createNoOp();
	}

	public String getFullPath()
	{
		return this.directory + File.separator + getFileName();
	}

	public void setInfo(SearchResult info)
	{
		this.info = info;
	}

	public void setDirectory(String directory)
	{
		this.directory = directory;
	}

	public SearchResult getInfo()
	{
		return this.info;
	}

	public File getDirectory()
	{
		File target = new File(this.directory);
		if (!target.exists())
		{
			// Creates missing parent folders too, so callers can ask for the directory before
			// writing the file.
			target.mkdirs();
		}
		return target;
	}

	public String getFileName()
	{
		String fileName = new File(this.info.name).getName();

		// Keeps only the last characters so directory plus name fit in 124; e.g. a 100-character
		// directory allows 24, so a 30-character name loses its first 6.
		int acceptLength = 124 - this.directory.length();
		int skipCount = fileName.length() - acceptLength;

		int skipStartIndex = Math.max(skipCount, 0);
		int skipEndIndex = fileName.length();

		return fileName.substring(skipStartIndex, skipEndIndex);
	}

	public int getProgress()
	{
		return this.progressSource.getProgress();
	}
}
