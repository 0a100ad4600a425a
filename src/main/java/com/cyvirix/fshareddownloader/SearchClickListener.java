/*
 * Click handler that starts a new search with the text in the tab's query box.
 */
package com.cyvirix.fshareddownloader;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
	final SearchTab tab;

	SearchClickListener( SearchTab tab ) {
		this.tab = tab;
	}

	@Override
	public void onClick( View v ) {
		new SearchTask( tab, true ).execute( );
	}
}
