/*
 * Base AsyncTask that shows a non-cancelable, indeterminate progress dialog in onPreExecute. In
 * onPostExecute it dismisses the dialog and then calls the subclass's onTaskFinished on the main
 * thread. A null message gives an empty dialog text.
 */
package com.cyvirix.fshareddownloader.explorer;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

public abstract class LoadingTask extends AsyncTask<Void, Void, Void> {
	
	protected Context context = null;
	protected String message = null;
	protected ProgressDialog dialog = null;
	
	public LoadingTask(Context context, String message) {
		this.context = context;
		this.message = message;
	}
	
	protected abstract void onTaskFinished();
	
	@Override
	protected void onPostExecute(Void result) 
	{	
		// The dialog is created only in onPreExecute, so this depends on the task being started
		// through execute.
		this.dialog.dismiss();
		super.onPostExecute(result);
		onTaskFinished();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.dialog = new ProgressDialog(this.context);
		if(this.message != null)
			this.dialog.setMessage(this.message);
		else
			this.dialog.setMessage("");
		this.dialog.setIndeterminate(true);
		this.dialog.setCancelable(false);
		this.dialog.show();
	}
}
