package com.cyvirix.fshareddownloader;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.cyvirix.andlibs.ads.AdManager;
import com.cyvirix.andlibs.update.UpdateChecker;
import com.cyvirix.andlibs.update.UsageTracker;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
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
		clear(AppPreferences.class, "instance");
		clear(DownloadManager.class, "instance");
		clear(UpdateChecker.class, "instance");
		clear(UsageTracker.class, "instance");
		Field adsLoaded = AdManager.class.getDeclaredField("adsLoaded");
		adsLoaded.setAccessible(true);
		adsLoaded.set(null, false);
		FSDMainActivity.interstitialAd = null;
		waitForStandIn();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		return RuntimeEnvironment.getApplication();
	}

	/** The launcher activity of the manifest, created, started and resumed. */
	static FSDMainActivity launch(Application app) throws Exception {
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<?> activity = Class.forName(intent.getComponent().getClassName());
		return (FSDMainActivity) Robolectric.buildActivity(activity.asSubclass(android.app.Activity.class), intent).setup().get();
	}

	static FSDMainActivity launch() throws Exception {
		return launch(startProcess());
	}

	/** Runs the main looper until the condition holds. */
	static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out waiting for " + what);
	}

	/** What the stand-in server has counted: pings, lent and returned accounts, searches. */
	static Map<String, Integer> counts() throws Exception {
		Map<String, Integer> counts = new HashMap<>();
		try (InputStream in = new URL("http://www.vendor.example/standin/counts").openStream()) {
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
		return counts.getOrDefault(name, 0);
	}

	private static void waitForStandIn() throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			try (Socket socket = new Socket("127.0.0.1", 80)) {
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
		field.set(null, null);
	}
}
