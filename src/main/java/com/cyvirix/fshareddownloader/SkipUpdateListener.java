/*
 * Cancel button of an optional update dialog: it stores the offered version code as dismissed, so
 * that version is not offered again, and then closes the dialog.
 */
package com.cyvirix.fshareddownloader;

import android.content.DialogInterface;

class SkipUpdateListener implements DialogInterface.OnClickListener {

	final UpdateCheckTask updateTask;
	final int versionCode;
	SkipUpdateListener(UpdateCheckTask updateTask, int versionCode)
	{
		this.updateTask = updateTask;
		this.versionCode = versionCode;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		updateTask.dismissUpdate(versionCode);
		dialog.dismiss();
	}
}
