/*
 * Cancel button of a forced update dialog: it only closes the dialog and records nothing, so the
 * prompt returns on the next check.
 */
package com.cyvirix.fshareddownloader;

import android.content.DialogInterface;

class UpdateCancelListener implements DialogInterface.OnClickListener {

	final UpdateCheckTask updateTask;
	UpdateCancelListener(UpdateCheckTask updateTask)
	{
		this.updateTask = updateTask;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
