/*
 * Sets up the app process at start. onCreate checks the installed APK through the native library
 * and ends the app if the check fails. It then loads ads, configures the update checker and usage
 * tracker, initialises preferences and creates the download folder. AppPreferences.init must stay
 * ahead of ensureDownloadDirectory, which reads from it.
 */
package com.cyvirix.fshareddownloader;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.cyvirix.andlibs.ads.AdManager;
import com.cyvirix.andlibs.update.BaseApplication;
import com.cyvirix.andlibs.update.UpdateChecker;
import com.cyvirix.andlibs.update.UsageTracker;

import java.io.File;
import java.net.URLDecoder;

public class FSDApplication extends BaseApplication {
	/**
	 * Stays false when the package lookup fails, so handleInvalidSignature then ends the app.
	 */
	private static boolean signatureValid = false;

	public static boolean isPremium( ) {
		return false;
	}

	private void verifyApkSignature( ) {
		PackageManager pm = getPackageManager( );

		try {
			PackageInfo info = pm.getPackageInfo( getPackageName( ), 0 );
			signatureValid = FSDJNILib.isCorrectFileSize( info.applicationInfo.sourceDir );
		} catch ( PackageManager.NameNotFoundException e ) {
			e.printStackTrace( );
		}
	}

	private void handleInvalidSignature( ) {
		if ( !signatureValid ) {
			killApp( );
		}
	}

	private void ensureDownloadDirectory( ) {
		String downloadPath = AppPreferences.getInstance( ).getDownloadPath( );
		// A null path means no saved folder and no mounted storage, so there is nothing to create.
		if ( downloadPath == null ) {
			return;
		}
		File dir = new File( downloadPath );
		if ( dir != null && !dir.exists( ) ) {
			dir.mkdirs( );
		}
	}

	@Override
	public void onCreate( ) {
		super.onCreate( );
		URLDecoder.decode( "" );
		verifyApkSignature( );
		handleInvalidSignature( );
		AdManager.loadAds( getPackageName( ) );
		UpdateChecker.init( "http://www.vendor.example/simple4downloader/app_update_message.php" );
		UsageTracker.init( this, "http://www.vendor.example/simple4downloader/visit_app.php", "http://www.vendor.example/simple4downloader/install_app.php" );
		AppPreferences.init( this );
		ensureDownloadDirectory( );
	}
}
