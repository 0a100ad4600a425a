/*
 * Connection callback that asks the scanner to scan one file once connected, then disconnects the
 * owner's connection when that scan completes.
 */
package com.cyvirix.andlibs.media;

import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
	final MediaScanner owner;
	final File file;
	MediaScanClient(MediaScanner owner, File file) {
		this.owner = owner;
		this.file = file;
	}
	@Override
	public void onMediaScannerConnected() {
		// The null second argument passes no MIME type with the path.
		owner.connection.scanFile(file.getAbsolutePath(), null);
		
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		owner.connection.disconnect();
	}
}
