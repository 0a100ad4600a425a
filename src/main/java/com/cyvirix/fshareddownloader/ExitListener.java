/*
 * Dialog button handler that finishes the activity it was created with, whatever button was
 * pressed.
 */
package com.cyvirix.fshareddownloader;

import android.content.DialogInterface;

class ExitListener implements DialogInterface.OnClickListener
{
	final private FSDMainActivity activity;
	
	ExitListener(FSDMainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.finish();
	}
}
