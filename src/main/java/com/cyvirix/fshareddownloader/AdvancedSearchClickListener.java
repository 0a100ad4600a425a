/*
 * Click handler that opens the tab's search-option dialog; as an inner class, the dialog is built
 * from the tab instance.
 */
package com.cyvirix.fshareddownloader;

import android.view.View;

class AdvancedSearchClickListener implements View.OnClickListener {
	final SearchTab tab;

	AdvancedSearchClickListener( SearchTab tab ) {
		this.tab = tab;
	}

	@Override
	public void onClick( View v ) {
		tab.new SearchOptionDialog( tab.context ).show();
	}
}
