/*
 * The extension is the text after the last dot, e.g. "a.tar.gz" gives "gz", and a name with no dot
 * gives "".
 */
package com.cyvirix.filebrowser;

public class FileNames {

	public static String getExtension( String fileName ) {
		return ( fileName.lastIndexOf( "." ) + 1 == 0 ) ? "" : fileName.substring( fileName.lastIndexOf( "." ) + 1 );
	}
}
