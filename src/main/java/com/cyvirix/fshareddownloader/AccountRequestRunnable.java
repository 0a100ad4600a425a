package com.cyvirix.fshareddownloader;

/**
 * Sends the fetcher's pending account request and keeps the response for it.
 */
class AccountRequestRunnable implements Runnable {
	final AccountFetcher fetcher;

	AccountRequestRunnable( AccountFetcher fetcher ) {
		this.fetcher = fetcher;
	}

	@Override
	public void run( ) {
		try {
			// When execute throws, response keeps its earlier value, so callers cannot take it as
			// this request's reply.
			fetcher.response = fetcher.httpClient.execute( fetcher.accountPost );
		} catch ( Exception e ) {
			e.printStackTrace( );
		}
	}
}
