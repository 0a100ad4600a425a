/*
 * Requests a media scan of one file. On Lollipop and later it opens a MediaScannerConnection whose
 * MediaScanClient scans and then disconnects. On older releases it sends the scan-file broadcast
 * with a file URI instead.
 */
package com.cyvirix.andlibs.media;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;

import java.io.File;

/**
 * @brief 파일을 미디어 스캐너에 스캔 요청한다.
 * 
 */
public class MediaScanner
{
	/**
	 * Package-private so MediaScanClient can reach it; it is assigned before connect(), so it is
	 * already set when the client's callbacks run.
	 */
	MediaScannerConnection connection;
	private MediaScannerConnection.MediaScannerConnectionClient scannerClient;
		
	private MediaScanner(Context context, File file){
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			scannerClient = new MediaScanClient(this, file);
			connection = new MediaScannerConnection(context, scannerClient);
			connection.connect();
		}
		else {
			context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"+ file.getAbsolutePath())));
		}
	}

	public static void scanFile(Context context, File file) {
		new MediaScanner(context, file);
	}
}
