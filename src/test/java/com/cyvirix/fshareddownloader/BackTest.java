/*
 * Drives the main activity's back press through its three outcomes: the new-app notice, the
 * interstitial ad and the exit alert. Each test starts a fresh process through AppRun. The
 * notice's shown count is kept in the FSDPref preferences under NOTICE_COUNT, and the first test
 * shows it reaches 2 and then stops the notice. Seeding that count to 2 therefore lets the other
 * tests reach the interstitial, and then the exit alert, without the notice in the way.
 */
package com.cyvirix.fshareddownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvirix.andlibs.update.NewAppIntroDialog;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class BackTest {
	/**
	 * Key of the notice's shown count in FSDPref: the notice tag, a dash, then the advertised
	 * app's market URL.
	 */
	private static final String NOTICE_COUNT = "NEW_APP_INTRO_DIALOG_TAG-market://details?id=com.example.sampleplayer";

	@Test
	public void backShowsTheNewAppNoticeItsCountOfTimes() throws Exception {
		Application app = AppRun.startProcess();
		FSDMainActivity activity = AppRun.launch(app);
		NewAppIntroDialog notice = notice(activity);
		// The notice gets its data after launch; waiting for hasInfo makes sure back is pressed
		// only once the notice has something to show.
		AppRun.waitFor("the new-app notice", notice::hasInfo);

		activity.onBackPressed();
		assertTrue(notice.isShowing());
		assertEquals("New from us", ((TextView) notice.findViewById(R.id.title)).getText().toString());
		assertEquals("Sample Player", ((TextView) notice.findViewById(R.id.tv_apptitle)).getText().toString());
		assertEquals("Plays what you download.", ((TextView) notice.findViewById(R.id.tv_appcontent)).getText().toString());
		// The icon's bitmap is checked as not recycled, since a recycled bitmap can't be drawn.
		assertFalse(((BitmapDrawable) ((ImageView) notice.findViewById(R.id.iv_appicon)).getDrawable()).getBitmap().isRecycled());
		notice.findViewById(R.id.btn_gomarket).performClick();
		assertFalse(notice.isShowing());
		// The market button dismisses the notice and starts a view intent for the advertised app's
		// market URL, as MarketClickListener does.
		assertEquals("market://details?id=com.example.sampleplayer", shadowOf(activity).getNextStartedActivity().getDataString());

		activity.onBackPressed();
		notice.findViewById(R.id.btn_cancel).performClick();
		assertFalse(notice.isShowing());
		// Cancel on the notice finishes the activity, and the first showing has been saved as a
		// count of 1.
		assertTrue(activity.isFinishing());
		assertEquals(1, app.getSharedPreferences("FSDPref", 0).getInt(NOTICE_COUNT, 0));

		// The next start shows it a second time; then, shown its count of times, it gives way to the
		// interstitial.
		activity = AppRun.restart(app);
		notice = notice(activity);
		AppRun.waitFor("the new-app notice", notice::hasInfo);
		activity.onBackPressed();
		assertTrue(notice.isShowing());
		// The second showing raises the saved count to 2.
		assertEquals(2, app.getSharedPreferences("FSDPref", 0).getInt(NOTICE_COUNT, 0));
		activity = AppRun.restart(app);
		notice = notice(activity);
		// The third start never shows the notice, so its title field, set once its data arrives,
		// is read by reflection to know the data has been handled.
		Field loadedTitle = NewAppIntroDialog.class.getDeclaredField("title");
		loadedTitle.setAccessible(true);
		NewAppIntroDialog loading = notice;
		AppRun.waitFor("the notice's data", () -> readField(loadedTitle, loading) != null);
		waitForInterstitial();
		// The short pause gives any late notice setup time to run, so a false hasInfo below is not
		// just early.
		Thread.sleep(200);
		assertFalse(notice.hasInfo());
	}

	@Test
	public void backShowsALoadedInterstitialWhoseClosingFinishes() throws Exception {
		FSDMainActivity activity = launchWithNoticeShown();
		waitForInterstitial();

		activity.onBackPressed();
		Dialog ad = null;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// The interstitial shows as a dialog of exactly the Dialog class; the loop keeps the
			// last such dialog shown.
			ad = dialog.getClass() == Dialog.class ? dialog : ad;
		}
		assertTrue(ad.isShowing());
		assertFalse(activity.isFinishing());
		ad.dismiss();
		// Closing the ad finishes the activity, which may happen on a later looper turn, hence the
		// wait.
		AppRun.waitFor("the activity to finish", activity::isFinishing);
	}

	@Test
	public void withoutNoticeOrInterstitialBackAsksToExit() throws Exception {
		FSDMainActivity activity = launchWithNoticeShown();
		waitForInterstitial();
		// With the loaded interstitial dropped, back has only the exit alert left to show.
		FSDMainActivity.interstitialAd = null;

		activity.onBackPressed();
		AlertDialog exit = AppRun.alert("Do you want to exit?");
		// The positive button of the exit alert is Rate us, which opens this app's own market
		// page.
		assertEquals("Rate us", exit.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		AppRun.press(exit, DialogInterface.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.cyvirix.fshareddownloader", shadowOf(activity).getNextStartedActivity().getDataString());

		activity.onBackPressed();
		AppRun.press(AppRun.alert("Do you want to exit?"), DialogInterface.BUTTON_NEGATIVE);
		// The negative button only closes the alert and leaves the activity running.
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		AppRun.press(AppRun.alert("Do you want to exit?"), DialogInterface.BUTTON_NEUTRAL);
		// The neutral button is the one that finishes the activity.
		assertTrue(activity.isFinishing());
	}

	private static FSDMainActivity launchWithNoticeShown() throws Exception {
		Application app = AppRun.startProcess();
		// commit writes synchronously, so the count is saved before launch reads it.
		app.getSharedPreferences("FSDPref", 0).edit().putInt(NOTICE_COUNT, 2).commit();
		return AppRun.launch(app);
	}

	private static void waitForInterstitial() throws InterruptedException {
		AppRun.waitFor("the interstitial", () -> FSDMainActivity.interstitialAd != null && FSDMainActivity.interstitialAd.isLoaded());
	}

	private static Object readField(Field field, Object owner) {
		try {
			return field.get(owner);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	private static NewAppIntroDialog notice(FSDMainActivity activity) throws Exception {
		// newAppIntroDialog is private to the activity, so it is read by reflection.
		Field field = FSDMainActivity.class.getDeclaredField("newAppIntroDialog");
		field.setAccessible(true);
		return (NewAppIntroDialog) field.get(activity);
	}
}
