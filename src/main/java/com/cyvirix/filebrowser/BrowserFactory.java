/*
 * Builds a FileBrowser for the requested BrowserType; LOCAL gives a LocalFileBrowser, and any
 * IOException from its constructor passes to the caller.
 */
package com.cyvirix.filebrowser;

import java.io.IOException;

public class BrowserFactory {
	public static FileBrowser create( String startingPath, BrowserType type ) throws IOException {
		LocalFileBrowser fileBrowser = null;
		switch ( type ) {
			case LOCAL :
				fileBrowser = new LocalFileBrowser( startingPath );
				break;

		}
		return fileBrowser;
	}
}
