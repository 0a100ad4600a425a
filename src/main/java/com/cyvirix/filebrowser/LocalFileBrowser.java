/*
 * Browses the device's local file system, with mounted external storage as the root. Each load
 * lists the current directory, wraps and sorts its files, and rebuilds the entry list in a fixed
 * order: root first, then the parent, then every non-hidden child.
 */
package com.cyvirix.filebrowser;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class LocalFileBrowser extends FileBrowser {

	public LocalFileBrowser( String startingPath ) throws IOException {
		super( startingPath );
	}

	private FileItem[] toFileItems( File[] files ) {
		// A folder that can't be listed shows as empty.
		if ( files == null )
			return new FileItem[0];
		FileItem[] items = new FileItem[files.length];
		for ( int i = 0; i < files.length; i++ )
			items[i] = new LocalFileItem( files[i] );
		return items;
	}

	@Override
	public FileItem getCurrentFile() {
		return new LocalFileItem( new File( currentPath ) );
	}

	@Override
	protected boolean initStorageRoot() {
		// With no mounted external storage there is no root, so the base constructor throws
		// IOException.
		if ( Environment.getExternalStorageState().equals( Environment.MEDIA_MOUNTED ) ) {
			rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
			return true;
		}
		return false;
	}

	@Override
	protected boolean loadEntries() {
		boolean ret = false;
		File currentFile = new File( currentPath );
		// A missing path returns false before the list is cleared, so the earlier entries stay.
		if ( !currentFile.exists() ) {
			return false;
		}

		// A path naming a plain file also returns false and leaves the entries unchanged.
		if ( currentFile.isDirectory() ) {
			ret = true;
			FileItem[] items = toFileItems( currentFile.listFiles() );
			sortFiles( items );

			// The first two entries are the storage root and the parent directory (the root again when already there).
			this.entries.clear();
			this.entries.add( new LocalFileItem( new File( rootPath ) ) );
			// At the root the root itself is repeated in the parent slot, so children always start
			// at index 2.
			if ( currentFile.getAbsolutePath().compareTo( rootPath ) != 0 ) {
				this.entries.add( new LocalFileItem( currentFile.getParentFile() ) );
			} else {
				this.entries.add( new LocalFileItem( new File( rootPath ) ) );
			}

			for ( int i = 0; i < items.length; i++ ) {
				if ( items[i].isHidden() ) {
					continue;
				}
				this.entries.add( items[i] );
			}
		}

		return ret;
	}

}
