package com.cyvirix.fshareddownloader;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cyvirix.andlibs.ads.AdManager;
import com.cyvirix.andlibs.update.UpdateChecker;
import com.cyvirix.andlibs.update.UsageTracker;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Starts the app as the phone does: a new process (the app's singletons cleared), external
 * storage mounted, then the Application and the launcher activity that the manifest names. The
 * test classes that use it load the application lazily, so that it starts here.
 */
final class AppRun {
	private AppRun() {
	}

	static Application startProcess() throws Exception {
		// Cleared first so that the Application's onCreate builds them afresh, as in a new
		// process.
		clearSingletons();
		// The app pings the server as it starts, so the server must be listening before that.
		waitForStandIn();
		// Mounted so that the app's download folder and the folder chooser have storage to use.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// With lazy loading, this call creates the Application and runs its onCreate.
		return RuntimeEnvironment.getApplication();
	}

	/** A later start of the app: a new process, the same application and its saved data. */
	static FSDMainActivity restart(Application app) throws Exception {
		clearSingletons();
		// Robolectric builds the application only once, so onCreate runs by hand on the same
		// instance and its saved preferences.
		app.onCreate();
		return launch(app);
	}

	private static void clearSingletons() throws Exception {
		clear(AppPreferences.class, "instance");
		clear(DownloadManager.class, "instance");
		clear(UpdateChecker.class, "instance");
		clear(UsageTracker.class, "instance");
		// A static flag, set back to false as a new process would have it, so that the ads load
		// again.
		Field adsLoaded = AdManager.class.getDeclaredField("adsLoaded");
		adsLoaded.setAccessible(true);
		adsLoaded.set(null, false);
		FSDMainActivity.interstitialAd = null;
	}

	/** The launcher activity of the manifest, created, started and resumed. */
	static FSDMainActivity launch(Application app) throws Exception {
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class comes from the manifest's launcher entry; the cast below requires it to be
		// FSDMainActivity.
		Class<?> activity = Class.forName(intent.getComponent().getClassName());
		return (FSDMainActivity) Robolectric.buildActivity(activity.asSubclass(android.app.Activity.class), intent).setup().get();
	}

	static FSDMainActivity launch() throws Exception {
		return launch(startProcess());
	}

	/** The tab bar's buttons, below the content (and the banner). */
	static ViewGroup tabBar(FSDMainActivity activity) {
		// The last child of tabView; once the banner loads it sits just before, making three
		// children.
		return (ViewGroup) activity.tabView.getChildAt(activity.tabView.getChildCount() - 1);
	}

	/** Touches the tab's button and waits until its content shows the view. */
	static void touchTab(FSDMainActivity activity, int index, int viewId) throws InterruptedException {
		long now = SystemClock.uptimeMillis();
		// A single down event at (10, 10) in the button's own coordinates; no up event follows.
		tabBar(activity).getChildAt(index).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		waitFor("tab " + index, () -> activity.findViewById(viewId) != null);
	}

	/** Taps the middle of the view, where its word lies, through the activity's window. */
	static void tap(FSDMainActivity activity, int viewId) {
		View view = activity.findViewById(viewId);
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// Centre in window coordinates: a view at (40, 100), 80 wide and 30 high, is tapped at
		// (80, 115).
		float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		// Idling runs the click handlers that the up event posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper, its clock going on with the time, until the condition holds. */
	static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
		// A limit of 20 s of wall time. Each round moves the looper clock 20 ms, then sleeps 20 ms
		// so background threads can answer.
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out waiting for " + what);
	}

	/** The last dialog of that type shown. */
	static <T extends Dialog> T shown(Class<T> type) {
		T found = null;
		// All shown dialogs are scanned, so the most recent one of the type wins.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (type.isInstance(dialog)) {
				found = type.cast(dialog);
			}
		}
		assertNotNull(type.getSimpleName() + " shown", found);
		return found;
	}

	/** The last alert dialog shown with that title, or null. */
	static AlertDialog alert(String title) {
		AlertDialog found = null;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// String.valueOf turns a null title into "null", so a dialog without a title does not
			// throw.
			if (dialog instanceof AlertDialog && title.equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
				found = (AlertDialog) dialog;
			}
		}
		return found;
	}

	/** Presses the alert dialog's button; its handler runs on the main looper. */
	static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What the stand-in server has counted: pings, lent and returned accounts, searches. */
	static Map<String, Integer> counts() throws Exception {
		waitForStandIn();
		Map<String, Integer> counts = new HashMap<>();
		try (InputStream in = new URL("http://www.vendor.example/standin/counts").openStream()) {
			// Each line is name=number. Lines that do not split into two parts are skipped, and a
			// non-numeric value throws.
			for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
				String[] pair = line.split("=");
				if (pair.length == 2) {
					counts.put(pair[0], Integer.valueOf(pair[1]));
				}
			}
		}
		return counts;
	}

	static int count(Map<String, Integer> counts, String name) {
		// A name the server has not counted yet reads as 0.
		return counts.getOrDefault(name, 0);
	}

	private static void waitForStandIn() throws InterruptedException {
		// 300 tries 100 ms apart give the server about 30 s.
		for (int i = 0; i < 300; i++) {
			// An opened connection is enough; try-with-resources closes it at once.
			try (Socket socket = new Socket("127.0.0.1", 443)) {
				return;
			} catch (Exception e) {
				Thread.sleep(100);
			}
		}
		fail("the stand-in server (stubs/server) is not up");
	}

	private static void clear(Class<?> owner, String name) throws Exception {
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		// Setting with a null owner works only because these fields are static.
		field.set(null, null);
	}
}
