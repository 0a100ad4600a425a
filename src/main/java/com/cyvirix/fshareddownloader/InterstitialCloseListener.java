package com.cyvirix.fshareddownloader;

import com.google.android.gms.ads.a_2;

/**
 * Interstitial callback that finishes the owning activity when the ad closes.
 */
class InterstitialCloseListener extends a_2 {

	final AdLoadTask task;

	InterstitialCloseListener(AdLoadTask task) {
		this.task = task;
	}
	
	@Override
	public void c() {
		super.c();
		
		// Called after super.c() so the base handling runs before the activity goes away.
		task.activity.finish();
	}
}
