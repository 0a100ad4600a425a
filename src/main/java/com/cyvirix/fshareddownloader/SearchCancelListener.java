/*
 * Cancel button of the search options dialog: closes it, keeping the loader's current option.
 */
package com.cyvirix.fshareddownloader;

import android.view.View;

class SearchCancelListener implements View.OnClickListener
{
	final private SearchTab.SearchOptionDialog dialog;
	
	SearchCancelListener(SearchTab.SearchOptionDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
	}
}
