/*
 * Adapts a java.io.File to FileItem by passing each call to the wrapped file. Its values reflect
 * the disk at call time, not at the moment the item was made.
 */
package com.cyvirix.filebrowser;

import java.io.File;

public class LocalFileItem implements FileItem {
	private File file;

	public LocalFileItem( File file ) {
		this.file = file;
	}

	@Override
	public boolean isFile() {
		return file.isFile();
	}

	@Override
	public boolean isDirectory() {
		return file.isDirectory();
	}

	@Override
	public boolean isHidden() {
		return file.isHidden();
	}

	@Override
	public String getName() {
		return file.getName();
	}

	@Override
	public String getAbsolutePath() {
		return file.getAbsolutePath();
	}

	@Override
	public long getLength() {
		return file.length();
	}
}
