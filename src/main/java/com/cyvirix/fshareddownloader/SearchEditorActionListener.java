/*
 * Runs a new search when the keyboard's search action is pressed, then hides the keyboard.
 */
package com.cyvirix.fshareddownloader;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final SearchTab tab;

	SearchEditorActionListener( SearchTab tab ) {
		this.tab = tab;
	}

	@Override
	public boolean onEditorAction( TextView v, int actionId, KeyEvent event ) {
		// Other actions return false, so the default handling still runs; returning true marks the
		// search action as consumed.
		if ( actionId == EditorInfo.IME_ACTION_SEARCH ) {
			new SearchTask( tab, true ).execute( );
			InputMethodManager imm = ( InputMethodManager ) tab.context.getSystemService( Context.INPUT_METHOD_SERVICE );
			imm.hideSoftInputFromWindow( tab.searchInput.getWindowToken( ), 0 );
			return true;
		}
		return false;
	}
}
