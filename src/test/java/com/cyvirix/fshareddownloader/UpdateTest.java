package com.cyvirix.fshareddownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;

import com.cyvirix.andlibs.update.UpdateChecker;
import com.cyvirix.andlibs.update.UpdateStatus;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class UpdateTest {
	private static final String TITLE = "Update available";

	@Test
	public void updateOpensTheStorePageOfTheNewerVersion() throws Exception {
		FSDMainActivity activity = AppRun.launch();
		AlertDialog update = waitForUpdate();
		assertEquals("Version 11 searches faster.", shadowOf(update).getMessage().toString());

		AppRun.press(update, DialogInterface.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.cyvirix.fshareddownloader", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void cancelSkipsAnOptionalUpdateSoThatItIsNotShownAgain() throws Exception {
		Application app = AppRun.startProcess();
		AppRun.launch(app);
		AppRun.press(waitForUpdate(), DialogInterface.BUTTON_NEGATIVE);

		ShadowDialog.reset();
		AppRun.restart(app);
		waitForCheck();
		assertNull(AppRun.alert(TITLE));
	}

	@Test
	public void aForcedUpdateCannotBeCancelledAwayAndRecordsNoSkip() throws Exception {
		Application app = AppRun.startProcess();
		waitForCheck();
		Field force = UpdateChecker.class.getDeclaredField("forceUpdate");
		force.setAccessible(true);
		force.set(UpdateChecker.getInstance(), true);
		AppRun.launch(app);
		AlertDialog update = waitForUpdate();
		assertFalse(shadowOf(update).isCancelable());

		AppRun.press(update, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(update.isShowing());
		ShadowDialog.reset();
		AppRun.restart(app);
		assertNotNull(waitForUpdate());
	}

	private static AlertDialog waitForUpdate() throws InterruptedException {
		AppRun.waitFor("the update notice", () -> AppRun.alert(TITLE) != null);
		AlertDialog update = AppRun.alert(TITLE);
		assertTrue(update.isShowing());
		return update;
	}

	/** Waits until the update checker has its answer and the activity has had time to show it. */
	private static void waitForCheck() throws InterruptedException {
		AppRun.waitFor("the update check", () -> UpdateChecker.getInstance().getStatus() == UpdateStatus.INITIALIZED);
		long end = System.currentTimeMillis() + 500;
		AppRun.waitFor("a while", () -> System.currentTimeMillis() > end);
	}
}
