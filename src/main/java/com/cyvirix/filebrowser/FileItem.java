/*
 * Read-only view of a file entry, which browsers list and sort.
 */
package com.cyvirix.filebrowser;

public interface FileItem {
	boolean isFile();

	boolean isDirectory();

	boolean isHidden();

	String getName();

	String getAbsolutePath();

	long getLength();
}
