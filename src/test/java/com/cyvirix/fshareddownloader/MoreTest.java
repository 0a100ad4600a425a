/*
 * Checks the More tab: its version line, the feedback mail with and without an app to take it, and
 * the share and rate intents, both of which carry this app's market URL.
 */
package com.cyvirix.fshareddownloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class MoreTest {

	@Test
	public void feedbackShareRateAndTheVersionLine() throws Exception {
		FSDMainActivity activity = AppRun.launch();
		AppRun.touchTab(activity, 2, R.id.tv_app_version);
		assertEquals("Simple4Downloader Version : 1.0", ((TextView) activity.findViewById(R.id.tv_app_version)).getText().toString());

		// No mail app here: a toast says so.
		shadowOf(activity.getApplication()).checkActivities(true);
		// With checkActivities(true), Robolectric makes startActivity throw when no activity
		// resolves the intent, and the click answers with a toast.
		activity.findViewById(R.id.ll_suggest_report).performClick();
		assertEquals("failed to launch email app.", ShadowToast.getTextOfLatestToast());
		// With checking off again, the started intent is recorded whether or not an app resolves
		// it.
		shadowOf(activity.getApplication()).checkActivities(false);
		activity.findViewById(R.id.ll_suggest_report).performClick();
		Intent mail = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:feedback@mail.example", mail.getDataString());

		activity.findViewById(R.id.ll_share_app).performClick();
		// Share starts a chooser, so the send intent is read from the chooser's EXTRA_INTENT.
		Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The text is the market URL, as ShareAppClickListener puts it.
		assertEquals("market://details?id=com.cyvirix.fshareddownloader", share.getStringExtra(Intent.EXTRA_TEXT));

		activity.findViewById(R.id.ll_rate_app).performClick();
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.cyvirix.fshareddownloader", rate.getDataString());
	}
}
