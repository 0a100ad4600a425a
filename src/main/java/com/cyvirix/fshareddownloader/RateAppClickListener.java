/*
 * Opens the app's store page with a view intent whose data is the market URI from the application
 * object, so that object must be a BaseApplication.
 */
package com.cyvirix.fshareddownloader;

import android.content.Intent;
import android.view.View;

import com.cyvirix.andlibs.update.BaseApplication;

class RateAppClickListener implements View.OnClickListener {

	final MoreTabView moreTab;
	RateAppClickListener(MoreTabView moreTab)
	{
		this.moreTab = moreTab;
	}

	@Override
	public void onClick(View v) {
		Intent rate = new Intent(Intent.ACTION_VIEW);
		rate.setData(((BaseApplication) this.moreTab.context.getApplicationContext()).getMarketUri());
		this.moreTab.context.startActivity(rate);
	}
}
