/*
 * Gets login credentials from a remote service and hands them back when they are no longer needed.
 * fetchAccountWithRetry posts the app name and version, runs the request on a worker thread and
 * waits for it. It then reads id and passwd from the XML reply into an Account, where an empty
 * account means failure. releaseAccount posts the username back and marks the account invalid even
 * if that post fails. The pending request and its response live in instance fields of the
 * singleton, so one fetch must finish before another starts.
 */
package com.cyvirix.fshareddownloader;

import com.cyvirix.search.HttpClientProvider;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class AccountFetcher {
	/**
	 * Volatile so the double-checked locking in getInstance publishes a fully built instance.
	 */
	private static volatile AccountFetcher instance = null;

	private AccountFetcher( ) {
	}

	public static AccountFetcher getInstance( ) {
		if ( instance == null ) {
			synchronized( AccountFetcher.class ) {
				if ( instance == null ) {
					instance = new AccountFetcher( );
				}
			}
		}
		return instance;
	}

	public static void releaseAccount( Account account ) {
		// Skips null, blank-username or already released accounts, so a second release sends
		// nothing.
		if ( account == null || account.username == null || account.username.equals( "" ) || !account.valid ) {
			return;
		}

		try {
			HttpClient httpClient = HttpClientProvider.getClient( );
			HttpPost accountPost = new HttpPost( "https://www.vendor.example/simple4downloader/forshared_put_account.php" );

			List<NameValuePair> params = new ArrayList<NameValuePair>( );
			params.add( new BasicNameValuePair( "ID", account.username ) );

			accountPost.setEntity( new UrlEncodedFormEntity( params, HTTP.UTF_8 ) );
			// The reply body is read and dropped so the connection is released; only the request
			// itself matters.
			EntityUtils.consumeQuietly( httpClient.execute( accountPost ).getEntity( ) );
		} catch ( Exception e ) {
			e.printStackTrace( );
		}
		// Runs even when the post fails, so the account counts as released either way.
		account.valid = false;
	}

	/**
	 * Response of the last request; fetchAccount reads it once runRequestAndWait returns, and no
	 * method of this class assigns it.
	 */
	HttpResponse response;
	final HttpClient httpClient = HttpClientProvider.getClient( );
	/**
	 * Replaced by fetchAccount on each call.
	 */
	HttpPost accountPost = new HttpPost();
	private Account fetchAccount( ) {
		// A fresh post each call; the worker started in runRequestAndWait is given this object
		// rather than the request.
		accountPost  = new HttpPost( "https://www.vendor.example/simple4downloader/forshared_get_account.php" );
		List<NameValuePair> params = new ArrayList<NameValuePair>( );
		params.add( new BasicNameValuePair( "appName", "Simple4Downloader" ) );
		params.add( new BasicNameValuePair( "versionCode", "10" ) );

		try {
			accountPost.setEntity( new UrlEncodedFormEntity( params, HTTP.UTF_8 ) );
		} catch ( UnsupportedEncodingException e1 ) {
			e1.printStackTrace( );
		}

		runRequestAndWait();

		SAXBuilder builder = new SAXBuilder( );
		// External entities are turned off, so the reply cannot make the parser load outside files
		// or URLs.
		builder.setFeature( "http://xml.org/sax/features/external-general-entities", false );
		builder.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
		Account result;

		try {
			Document d = builder.build( response.getEntity( ).getContent( ) );
			Element root = d.getRootElement( );
			// getChildText gives null for a missing element, and those nulls become empty strings.
			String id = root.getChildText( "id" ), passwd = root.getChildText( "passwd" );
			result =new Account( id != null ? id : "", passwd != null ? passwd : "" );
		} catch ( Exception e ) {
			result  = new Account( "", "" );
			e.printStackTrace( );
		} finally {
			// Drains the body even after a failed parse so the connection is released.
			if ( response != null ) {
				EntityUtils.consumeQuietly( response.getEntity( ) );
			}
		}
		return result;
	}

	// Sends the pending request on a separate thread and blocks until it has finished.
	private void runRequestAndWait(){
		try {
			Thread t = new Thread( new AccountRequestRunnable( this ) );
			t.start( );
			// join blocks the calling thread, so a fetch still stalls its caller for the whole
			// request.
			t.join( );
		} catch ( Exception e ) {
			e.printStackTrace( );
		}

	}

	/**
	 * Returns the first non-empty account within retryCount tries; a count of zero or less returns
	 * an empty account at once. For example, retryCount 3 with every reply empty makes three
	 * requests and returns an empty account.
	 */
	public Account fetchAccountWithRetry( int retryCount ) {
		Account result;
		for ( int i = 0; i < retryCount; i++ ) {
			result = fetchAccount( );
			if ( !result.isEmpty( ) ) {
				return result;
			}
		}
		return new Account( "", "" );
	}
}
