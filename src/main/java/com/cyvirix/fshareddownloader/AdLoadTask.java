/*
 * Loads ad data off the main thread and then shows the ads. doInBackground blocks in
 * AdManager.waitForAds and stores the results in static fields of FSDMainActivity. onPostExecute
 * starts loading the interstitial, hooks InterstitialCloseListener so that closing it finishes the
 * activity, and adds a banner to the activity's tab view. The interstitial is created at most once
 * per process, because a non-null static is kept on later runs.
 */
package com.cyvirix.fshareddownloader;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.cyvirix.andlibs.ads.AdInfo;
import com.cyvirix.andlibs.ads.AdManager;

class AdLoadTask extends AsyncTask<Void, Void, Void> {

	final FSDMainActivity activity;
	private  Context context = null;
	public AdLoadTask(FSDMainActivity activity,Context context, String loadingTitle) {
		this.activity = activity;
		this.context = context;
	}
	
	private void loadAds()
	{
		AdManager.waitForAds();
		FSDMainActivity.ads = AdManager.getAds();
		
		AdInfo interstitialInfo = AdManager.findAd("admob_interstitial");
		if(FSDMainActivity.interstitialAd == null && interstitialInfo != null)
			FSDMainActivity.interstitialAd = (InterstitialAd)AdManager.createAd(context, interstitialInfo);
	}
	
	@Override
	protected Void doInBackground(Void... params) 
	{
		loadAds();
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		if(FSDMainActivity.interstitialAd != null)
		{
			FSDMainActivity.interstitialAd.loadAd(new AdRequest.Builder().build());
			
			FSDMainActivity.interstitialAd.setAdListener(new InterstitialCloseListener(this));
		}
		
		AdInfo bannerInfo = AdManager.findAd("admob");
		if(bannerInfo != null)
		{
			// Index 1 puts the banner directly after the tab view's first child.
			activity.tabView.addView(AdManager.createAdView(context, bannerInfo), 1);
		}
		
		super.onPostExecute(result);
	}
}
