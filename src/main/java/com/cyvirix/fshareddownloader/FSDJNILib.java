/*
 * Java entry point to a native check on a file, loaded from the FSDJNILib library when the class
 * is first used.
 */
package com.cyvirix.fshareddownloader;

import java.io.UnsupportedEncodingException;

public class FSDJNILib {
	static {
		try {
			System.loadLibrary( "FSDJNILib" );
		} catch ( Exception e ) {
			e.printStackTrace( );
		}
	}

	// The path is handed to the native check as KSC5601-encoded bytes.
	public static boolean isCorrectFileSize( String fileName ) {
		boolean ret = false;
		try {
			// If the charset is unsupported, the result stays false.
			ret = native_isCorrectFileSize( fileName.getBytes( "KSC5601" ) );
		} catch ( UnsupportedEncodingException e ) {
			e.printStackTrace( );
		}
		return ret;
	}

	private native static boolean native_isCorrectFileSize( byte[] fileName );
}
