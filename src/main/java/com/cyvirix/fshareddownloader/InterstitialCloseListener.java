package com.cyvirix.fshareddownloader;

import com.google.android.gms.ads.AdListener;

/**
 * Interstitial callback that finishes the owning activity when the ad closes.
 */
class InterstitialCloseListener extends AdListener {

	final AdLoadTask task;

	InterstitialCloseListener(AdLoadTask task) {
		this.task = task;
	}
	
	@Override
	public void onAdClosed() {
		super.onAdClosed();
		
		// Called after super.onAdClosed() so the base handling runs before the activity goes away.
		task.activity.finish();
	}
}
