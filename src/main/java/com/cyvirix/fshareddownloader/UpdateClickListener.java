/*
 * Update button of the update dialog: it opens the market URL reported by the task's UpdateChecker
 * with an ACTION_VIEW intent, then calls killApp on the application so the app stops once the
 * store is launched.
 */
package com.cyvirix.fshareddownloader;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class UpdateClickListener implements DialogInterface.OnClickListener {
	
	final UpdateCheckTask updateTask;

	UpdateClickListener(UpdateCheckTask updateTask)
	{
		this.updateTask = updateTask;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent marketIntent = new Intent(Intent.ACTION_VIEW);
		marketIntent.setData(Uri.parse(updateTask.updateInfo.getMarketUrl()));
		updateTask.context.startActivity(marketIntent);
		((FSDApplication)updateTask.context.getApplicationContext()).killApp();
	}
}
