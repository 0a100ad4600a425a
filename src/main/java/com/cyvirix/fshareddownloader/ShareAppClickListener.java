/*
 * Builds a plain-text send intent carrying the market URL from the application object, which must
 * be a BaseApplication, and starts it wrapped in a chooser.
 */
package com.cyvirix.fshareddownloader;

import android.content.Intent;
import android.view.View;

import com.cyvirix.andlibs.update.BaseApplication;

/**
 * Shares the app's store link as text through the app the user picks.
 */
class ShareAppClickListener implements View.OnClickListener {

	final MoreTabView moreTab;
	ShareAppClickListener(MoreTabView moreTab)
	{
		this.moreTab = moreTab;
	}

	@Override
	public void onClick(View v) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_TEXT, ((BaseApplication) this.moreTab.context.getApplicationContext()).getMarketUrl());
		// The chooser, titled by the share_app string, asks for the target app on each share
		// instead of using a remembered default.
		this.moreTab.context.startActivity(Intent.createChooser(share, this.moreTab.context.getString(R.string.share_app)));
	}
}
