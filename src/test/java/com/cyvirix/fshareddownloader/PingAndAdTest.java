/*
 * Checks the pings sent at start and the ads laid out around the tabs. Counts come from the test
 * server through AppRun.counts and are compared with a snapshot taken before the start, so counts
 * left by earlier tests don't matter.
 */
package com.cyvirix.fshareddownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class PingAndAdTest {

	@Test
	public void theFirstStartPingsInstallAndVisitLaterStartsVisitOnly() throws Exception {
		Map<String, Integer> before = AppRun.counts();
		Application app = AppRun.startProcess();
		// startProcess alone brings the pings, before any activity is launched.
		AppRun.waitFor("the first start's pings", () -> changed(before, "visit", 1) && changed(before, "install", 1));

		AppRun.restart(app);
		AppRun.waitFor("the later start's ping", () -> changed(before, "visit", 2));
		// The pause gives a stray second install ping time to arrive before install is checked as
		// still up by only 1.
		Thread.sleep(300);
		assertTrue(changed(before, "install", 1));
	}

	@Test
	public void theAdListPutsABannerAboveTheTabButtonsAndLoadsTheInterstitial() throws Exception {
		FSDMainActivity activity = AppRun.launch();
		// Three children once the banner is in: the tab content, the banner holder and the tab
		// bar.
		AppRun.waitFor("the banner", () -> activity.tabView.getChildCount() == 3);

		// The banner is the first child of the middle holder.
		AdView banner = (AdView) ((ViewGroup) activity.tabView.getChildAt(1)).getChildAt(0);
		assertEquals("Ad banner-unit", ((TextView) banner).getText().toString());
		assertEquals(3, AppRun.tabBar(activity).getChildCount());
		assertTrue(FSDMainActivity.interstitialAd.isLoaded());
	}

	/**
	 * Reads the server's counts again on each call, as waitFor's condition must.
	 */
	private static boolean changed(Map<String, Integer> before, String name, int by) {
		try {
			return AppRun.count(AppRun.counts(), name) == AppRun.count(before, name) + by;
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
