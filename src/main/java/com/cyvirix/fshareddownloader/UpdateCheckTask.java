/*
 * Checks for a newer app version and prompts the user. doInBackground blocks until the
 * UpdateChecker singleton exists and has finished initializing, whether it succeeded or failed.
 * onPostExecute then compares the server version code with the installed one on the main thread.
 * It shows a dialog when the server's code is higher and that version was not dismissed. Forced
 * updates make the dialog non-cancelable and use UpdateCancelListener; otherwise
 * SkipUpdateListener stores the dismissal through dismissUpdate.
 */
package com.cyvirix.fshareddownloader;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.cyvirix.andlibs.update.UpdateChecker;
import com.cyvirix.andlibs.update.UpdateStatus;

class UpdateCheckTask extends AsyncTask<Void, Void, Void>  { 
	
	final FSDMainActivity activity;
	final Context context;
	UpdateChecker updateInfo;
	
	public UpdateCheckTask(FSDMainActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
		
	}	
	
	private boolean isUpdateDismissed(int versionCode)
	{
		SharedPreferences prefs = AppPreferences.getInstance().getPreferences();
		// The key embeds the version code, so version 12 gives "disable_update_msg : 12"; a
		// dismissal silences only that version, and dismissUpdate must build the identical string.
		String key = "disable_update_msg :" + " " + versionCode;
		return prefs.getBoolean(key, false);
	}
	
	final void dismissUpdate(int versionCode)
	{
		SharedPreferences prefs = AppPreferences.getInstance().getPreferences();
		SharedPreferences.Editor editor = prefs.edit();
		String key = "disable_update_msg :" + " " + versionCode;
		editor.putBoolean(key, true);
		editor.commit();
	}
	
	private void waitForUpdater()
	{	
		do
		{
			updateInfo = UpdateChecker.getInstance();
		}while(updateInfo == null);
		
		// Polls every 50 ms until the status is INITIALIZED or INITIALIZE_FAILED; an interrupt
		// just continues the wait.
		do
		{
			UpdateStatus status = updateInfo.getStatus();
			if(status == UpdateStatus.INITIALIZED || status == UpdateStatus.INITIALIZE_FAILED)
				break;
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {}
		}while(true);
	}

	@Override
	protected Void doInBackground(Void... params) {
		waitForUpdater();
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		
		if(updateInfo.getStatus() == UpdateStatus.INITIALIZED)
		{
			int currentVer = -1;
			try
			{
				PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
				currentVer = pInfo.versionCode;
			}
			catch(PackageManager.NameNotFoundException e)
			{
				e.printStackTrace();
				// Zero is used when the package cannot be found, so any positive server version
				// code triggers the prompt.
				currentVer = 0;
			}
			
			int serverVer = updateInfo.getVersionCode();
			if(serverVer > currentVer)
			{
				if(!isUpdateDismissed(serverVer))
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setTitle(updateInfo.getTitle());
					String msg = updateInfo.getMessage();
					if(msg != null && !msg.isEmpty())
						builder.setMessage(updateInfo.getMessage());
					builder.setPositiveButton(context.getString(R.string.update), new UpdateClickListener(this));
					if(updateInfo.isForceUpdate())
					{
						builder.setCancelable(false);
						builder.setNegativeButton(context.getString(R.string.cancel), 
								new UpdateCancelListener(this));
					}
					else
					{
						builder.setNegativeButton(context.getString(R.string.cancel), 
								new SkipUpdateListener(this, serverVer));
					}
					
					builder.show();
				}
			}
			super.onPostExecute(result);
		}
	}
}
