/*
 * Dialog button handler that opens the application's market address with a view intent.
 */
package com.cyvirix.fshareddownloader;

import android.content.DialogInterface;
import android.content.Intent;

import com.cyvirix.andlibs.update.BaseApplication;

class OpenUrlListener implements DialogInterface.OnClickListener
{
	final private FSDMainActivity activity;
	
	OpenUrlListener(FSDMainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		Intent download = new Intent(Intent.ACTION_VIEW);
		// The application object must be a BaseApplication, or this cast throws.
		download.setData(((BaseApplication) this.activity.getApplication()).getMarketUri());
		activity.startActivity(download);
	}
}
