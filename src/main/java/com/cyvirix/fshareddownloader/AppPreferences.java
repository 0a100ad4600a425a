/*
 * Process-wide store for the download folder and the last search options, kept in the app's
 * private shared preferences. init must run once with a Context before getInstance is used,
 * because getInstance returns null until then. Saves use apply, so they are written in the
 * background.
 */
package com.cyvirix.fshareddownloader;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;

public class AppPreferences {
	private SharedPreferences preferences;
	private static AppPreferences instance = null;

	private AppPreferences( Context context ) {
		this.preferences = context.getSharedPreferences( "FSDPref", Context.MODE_PRIVATE );
	}

	public static AppPreferences getInstance( ) {
		return instance;
	}

	public static void init( Context context ) {
		if ( instance == null ) {
			synchronized( AppPreferences.class ) {
				if ( instance == null ) {
					instance = new AppPreferences( context );
				}
			}
		}
	}

	private String defaultDownloadPath( ) {
		// The default is a folder under external storage when it is mounted, and null otherwise,
		// so callers must handle a null path.
		return ( Environment.getExternalStorageState( ).equals( Environment.MEDIA_MOUNTED ) ) ? Environment.getExternalStorageDirectory( ).getAbsolutePath( ) + File.separator + "4shareddownloader" : null;
	}

	public void saveSearchConfig( SearchOption searchOption ) {
		SharedPreferences.Editor editor = this.preferences.edit( );
		editor.putString( "key_search_config_category", searchOption.getCategory( ) );
		// The keyword is stored under the extension key, and loadSearchConfig reads it back into
		// the keyword.
		editor.putString( "key_search_config_extension", searchOption.getKeyword( ) );
		editor.putInt( "key_search_config_sorttype", searchOption.getSortType( ) );
		editor.putInt( "key_search_config_sortorder", searchOption.getOrder( ) );
		editor.apply( );
	}

	public void saveDownloadPath( String path ) {
		SharedPreferences.Editor editor = this.preferences.edit( );
		editor.putString( "key_downloadpath", path );
		editor.apply( );
	}

	public String getDownloadPath( ) {
		// A saved value wins; the default is worked out on each call, so it follows the current
		// storage state.
		return this.preferences.getString( "key_downloadpath", defaultDownloadPath( ) );
	}

	public SearchOption loadSearchConfig( ) {
		SearchOption ret = new SearchOption( );
		String string;
		int number;
		// A missing category and keyword read as empty strings, which the option dialog shows as
		// the all category and an empty extension box.
		string = this.preferences.getString( "key_search_config_category", "" );
		ret.setCategory( string );
		string = this.preferences.getString( "key_search_config_extension", "" );
		ret.setKeyword( string );
		// With nothing saved, sort type and order both default to 1, which the option dialog shows
		// as download count, descending.
		number = this.preferences.getInt( "key_search_config_sorttype", 1 );
		ret.setSortType( number );
		number = this.preferences.getInt( "key_search_config_sortorder", 1 );
		ret.setOrder( number );
		return ret;
	}

	public SharedPreferences getPreferences( ) {
		return preferences;
	}
}
