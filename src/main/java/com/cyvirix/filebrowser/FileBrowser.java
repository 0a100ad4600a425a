/*
 * Holds the shared state of a directory browser: the current path, a storage root and the loaded
 * entry list. Storage access is left to subclasses. The constructor sets the path, then has the
 * subclass set up its root, then load entries. It throws IOException or FileNotFoundException at
 * the first of those steps that returns false.
 */
package com.cyvirix.filebrowser;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class FileBrowser {
	private static final String TAG = FileBrowser.class.getSimpleName();

	protected String currentPath;
	protected String rootPath;
	protected ArrayList entries = new ArrayList();

	protected FileBrowser( String startingPath ) throws IOException {
		setCurrentPath( startingPath );
		if ( !initStorageRoot() ) {
			throw new IOException( "root path cannot be initialized." );
		}
		if ( !loadEntries() ) {
			throw new FileNotFoundException( startingPath );
		}
	}

	public static void sortFiles( FileItem[] files ) {
		if ( files != null ) {
			Arrays.sort( files, new FileComparator() );
		}
	}

	public abstract FileItem getCurrentFile();

	/**
	 * Unlike the constructor, this ignores what loadEntries returns, so currentPath moves to the
	 * entry even when nothing new is loaded.
	 */
	public void openEntry( FileItem entry ) {
		setCurrentPath( entry.getAbsolutePath() );
		loadEntries();
	}

	protected void setCurrentPath( String currentPath ) {
		this.currentPath = currentPath;
	}

	protected abstract boolean initStorageRoot();

	protected abstract boolean loadEntries();

	public String getCurrentPath() {
		return currentPath;
	}

	public List getEntries() {
		return entries;
	}

}
