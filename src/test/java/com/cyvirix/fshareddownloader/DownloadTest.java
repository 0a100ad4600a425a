/*
 * Tests downloading a search result: the confirm dialog a result row opens, the queued download in
 * the Download tab, and the toasts for a finished or failed download. Rows come from
 * SearchTest.search, and the saved file is compared with the copy kept under stubs/files.
 */
package com.cyvirix.fshareddownloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class DownloadTest {
	// The download folder lies in a temporary folder named after the test method: short names keep
	// its path under the 124 characters that DownloadItem.getFileName leaves room for.

	@Test
	public void yesDownloadsNoCloses() throws Exception {
		FSDMainActivity activity = AppRun.launch();
		// The first row of this query is the file the asserts below expect.
		View row = SearchTest.search(activity, "sunrise song 12", false).getChildAt(0);

		// Each click on the row opens a new confirm dialog, so AppRun.shown picks the latest one.
		row.performClick();
		SearchTab.DownloadConfirmDialog dialog = AppRun.shown(SearchTab.DownloadConfirmDialog.class);
		assertEquals("sunrise-song-12.mp3", dialog.fileNameView.getText().toString());
		assertEquals("18", dialog.downloadCountView.getText().toString());
		assertEquals("2026-12-22", dialog.uploadDateView.getText().toString());
		assertEquals("cho", dialog.userView.getText().toString());
		assertEquals("clean", dialog.virusScanView.getText().toString());
		// No closes the dialog without queuing anything.
		dialog.noButton.performClick();
		assertFalse(dialog.isShowing());

		row.performClick();
		dialog = AppRun.shown(SearchTab.DownloadConfirmDialog.class);
		dialog.yesButton.performClick();
		assertFalse(dialog.isShowing());

		// The row's progress is polled while the Download tab shows it.
		AppRun.touchTab(activity, 1, R.id.pb_download);
		// This toast names the file once its bytes are saved in the download folder.
		AppRun.waitFor("the download", () -> ShadowToast.showedToast("Download complete : sunrise-song-12.mp3"));
		File file = new File(AppPreferences.getInstance().getDownloadPath(), "sunrise-song-12.mp3");
		// The saved file must match the copy in stubs/files byte for byte.
		assertArrayEquals(Files.readAllBytes(Path.of("stubs/files/sunrise-song-12.mp3")), Files.readAllBytes(file.toPath()));
		// The Download tab lists one row per download, so one Yes gives exactly one row.
		assertEquals(1, ((LinearLayout) activity.findViewById(R.id.ll_content)).getChildCount());
		ProgressBar progress = activity.findViewById(R.id.pb_download);
		assertEquals(progress.getMax(), progress.getProgress());
	}

	@Test
	public void goneLinkToastsFailed() throws Exception {
		FSDMainActivity activity = AppRun.launch();
		// The row's click listener holds the SearchResult, so rewriting its directLink before the
		// click sends the download to a gone path.
		View row = SearchTest.search(activity, "sunrise song 12", false).getChildAt(0);
		((ResultClickListener) shadowOf(row).getOnClickListener()).result.directLink =
				"https://search.4shared.com/download/gone.mp3?tsid=standin";

		// Yes queues the download even though its link will fail.
		row.performClick();
		AppRun.shown(SearchTab.DownloadConfirmDialog.class).yesButton.performClick();
		AppRun.touchTab(activity, 1, R.id.pb_download);

		AppRun.waitFor("the failed download", () -> ShadowToast.showedToast("Download failed : sunrise-song-12.mp3"));
		// The queued toast comes before the attempt, so it is there along with the failure.
		assertTrue(ShadowToast.showedToast("Download queued : sunrise-song-12.mp3"));
	}
}
