/*
 * Dialog button handler that cancels the dialog whose button was clicked, whatever the button
 * index.
 */
package com.cyvirix.fshareddownloader;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener
{
	final private FSDMainActivity activity;
	
	CancelListener(FSDMainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}
