/*
 * Tests the Search tab against the test server: the first page of results, the More button, the
 * options dialog, and the account each search borrows and gives back. search and assertRow are
 * shared with DownloadTest. account talks to the server's account pool directly, so a test can
 * empty the pool and then refill it.
 */
package com.cyvirix.fshareddownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class SearchTest {

	@Test
	public void searchButtonListsAPageOfResultsWithAnAccountLentAndGivenBack() throws Exception {
		FSDMainActivity activity = AppRun.launch();
		// The snapshot is taken after launch, so only this search's borrowing is counted.
		Map<String, Integer> before = AppRun.counts();

		LinearLayout results = search(activity, "sunrise", false);

		// Ten result rows plus the More button make 11 children.
		assertEquals(11, results.getChildCount());
		assertRow(results.getChildAt(0), "1", "sunrise-song-10.mp3", "0.8 KB");
		// A null size skips the size check for that row.
		assertRow(results.getChildAt(9), "10", "sunrise-song-07.mp3", null);
		assertEquals("More", ((Button) results.getChildAt(10)).getText().toString());
		assertEquals("Search finished, results: 10", ShadowToast.getTextOfLatestToast());
		Map<String, Integer> after = AppRun.counts();
		// One search borrows one account and gives it back, raising both lent and returned by 1.
		assertEquals(AppRun.count(before, "lent") + 1, AppRun.count(after, "lent"));
		assertEquals(AppRun.count(before, "returned") + 1, AppRun.count(after, "returned"));
	}

	@Test
	public void withNoAccountFreeTheSearchAsksTwiceThenRunsWithoutOne() throws Exception {
		FSDMainActivity activity = AppRun.launch();
		List<String> taken = new ArrayList<>();
		try {
			// Takes accounts until the pool answers without an id, so none is left for the app.
			for (String id = account("get", ""); !id.isEmpty(); id = account("get", "")) {
				taken.add(id);
			}
			Map<String, Integer> before = AppRun.counts();

			assertEquals(11, search(activity, "sunrise", false).getChildCount());
			// Each failed ask adds 1 to unavailable, so two asks add 2; the search still lists its
			// page.
			assertEquals(AppRun.count(before, "unavailable") + 2, AppRun.count(AppRun.counts(), "unavailable"));
		} finally {
			// The accounts go back even when an assertion fails, so later tests find the pool as
			// before.
			for (String id : taken) {
				account("put", id);
			}
		}
	}

	@Test
	public void aResultWithoutADownloadsCountIsListed() throws Exception {
		FSDMainActivity activity = AppRun.launch();
		LinearLayout results = search(activity, "harbor", false);

		// harbor has a single result, and a short page gets no More button, so there is one child.
		assertEquals(1, results.getChildCount());
		assertRow(results.getChildAt(0), "1", "harbor-guide.txt", "0.1 KB");
	}

	@Test
	public void moreAppendsTheNextPageAndGoesWhenAPageIsShort() throws Exception {
		FSDMainActivity activity = AppRun.launch();
		// Searching by the keyboard's search action covers the editor's path to a search.
		LinearLayout results = search(activity, "sunrise", true);
		View more = results.getChildAt(10);

		more.performClick();
		// 10 first-page rows plus 6 from the second make 16; the short second page removes the
		// More button.
		AppRun.waitFor("the second page", () -> results.getChildCount() == 16);

		// The next page is appended, so row 1 is unchanged.
		assertRow(results.getChildAt(0), "1", "sunrise-song-10.mp3", null);
		assertRow(results.getChildAt(10), "11", "sunrise-pack.zip", "0.8 KB");
		assertRow(results.getChildAt(15), "16", "sunrise-song-01.mp3", "0.2 KB");
		assertFalse(results.getChildAt(15) instanceof Button);
		assertEquals("Search finished, results: 16", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void optionsDialogShowsSavesOrKeepsTheOptionThatTheNextSearchUses() throws Exception {
		FSDMainActivity activity = AppRun.launch();
		SearchTab.SearchOptionDialog dialog = openOptions(activity);
		// The defaults: all categories, sorted by download count, descending.
		assertTrue(dialog.allButton.isChecked());
		assertTrue(dialog.downloadCountButton.isChecked());
		assertTrue(dialog.descendingButton.isChecked());

		// The two category groups act as one choice.
		dialog.photoButton.performClick();
		// Photo lies in group one and checking it clears group zero; music lies in group zero and
		// checking it clears group one.
		assertEquals(-1, dialog.categoryZeroGroup.getCheckedRadioButtonId());
		dialog.musicButton.performClick();
		assertEquals(-1, dialog.categoryOneGroup.getCheckedRadioButtonId());
		dialog.fileNameButton.performClick();
		dialog.ascendingButton.performClick();
		dialog.okButton.performClick();

		assertFalse(dialog.isShowing());
		assertEquals("music/audio", AppPreferences.getInstance().loadSearchConfig().getCategory());
		// 4 is the sort type saved for the file-name, ascending pick.
		assertEquals(4, AppPreferences.getInstance().loadSearchConfig().getSortType());
		LinearLayout results = search(activity, "sunrise", false);
		// Ascending by file name puts song 01 first and song 10 tenth.
		assertRow(results.getChildAt(0), "1", "sunrise-song-01.mp3", null);
		assertRow(results.getChildAt(9), "10", "sunrise-song-10.mp3", null);

		// Cancel keeps the saved option, which the dialog shows again.
		dialog = openOptions(activity);
		assertTrue(dialog.musicButton.isChecked());
		assertTrue(dialog.fileNameButton.isChecked());
		assertTrue(dialog.ascendingButton.isChecked());
		dialog.videoButton.performClick();
		dialog.cancelButton.performClick();
		assertFalse(dialog.isShowing());
		assertEquals("music/audio", AppPreferences.getInstance().loadSearchConfig().getCategory());
		// Reopening shows music again, so the video pick was not saved.
		assertTrue(openOptions(activity).musicButton.isChecked());
	}

	private static SearchTab.SearchOptionDialog openOptions(FSDMainActivity activity) {
		AppRun.tap(activity, R.id.ib_search_advance);
		return AppRun.shown(SearchTab.SearchOptionDialog.class);
	}

	/** Searches by the search button, or by the keyboard's search action, and waits for the list. */
	static LinearLayout search(FSDMainActivity activity, String query, boolean byKeyboard) throws Exception {
		EditText input = activity.findViewById(R.id.et_search_query);
		LinearLayout results = activity.findViewById(R.id.ll_content);
		// Clearing the list first lets the wait below see only this search's rows.
		results.removeAllViews();
		input.setText(query);
		if (byKeyboard) {
			input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		} else {
			AppRun.tap(activity, R.id.ib_execute_query);
		}
		AppRun.waitFor("the results", () -> results.getChildCount() > 0);
		return results;
	}

	/** Borrows an account from the stand-in's pool (its id, or "" when none is free), or gives one back. */
	private static String account(String verb, String id) throws Exception {
		// The verb picks the get or put endpoint; the id is sent as the ID form field, empty for
		// get.
		HttpURLConnection post = (HttpURLConnection) new URL("https://www.vendor.example/simple4downloader/forshared_" + verb + "_account.php").openConnection();
		post.setDoOutput(true);
		try (OutputStream out = post.getOutputStream()) {
			out.write(("ID=" + id).getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = post.getInputStream()) {
			// The text of the first <id> element is the account id; a reply without one yields an
			// empty string.
			Matcher lent = Pattern.compile("<id>(.*)</id>").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			return lent.find() ? lent.group(1) : "";
		}
	}

	static void assertRow(View row, String number, String name, String size) {
		assertEquals(number, ((TextView) row.findViewById(R.id.tv_id)).getText().toString());
		assertEquals(name, ((TextView) row.findViewById(R.id.tv_filename)).getText().toString());
		// The size is checked only when given, since some rows' sizes are left unchecked.
		if (size != null) {
			assertEquals(size, ((TextView) row.findViewById(R.id.tv_size)).getText().toString());
		}
	}
}
