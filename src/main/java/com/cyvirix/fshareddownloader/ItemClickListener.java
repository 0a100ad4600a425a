/*
 * Click handler attached to each download task row; a click takes no action.
 */
package com.cyvirix.fshareddownloader;

import android.view.View;

class ItemClickListener implements View.OnClickListener
{
	final private DownloadTab tab;

	ItemClickListener(DownloadTab tab)
	{
		this.tab = tab;
	}
	
	@Override
	public void onClick(View v)
	{
	}
}
