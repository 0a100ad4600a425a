/*
 * Click handler that fetches further results for the current search, without reading the query
 * box.
 */
package com.cyvirix.fshareddownloader;

import android.view.View;

class MoreClickListener implements View.OnClickListener {
	final SearchTab tab;

	MoreClickListener( SearchTab tab ) {
		this.tab = tab;
	}

	@Override
	public void onClick( View v ) {
		new SearchTask( tab, false ).execute( );
	}
}
