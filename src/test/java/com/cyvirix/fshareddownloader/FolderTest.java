/*
 * Exercises the Download tab's folder chooser on the mounted external storage: browsing, opening
 * files and picking the download folder. The test makes its own tree under the storage root. open
 * taps a row by index and waits for the title line to name the folder; assertRows checks the
 * list's rows by name. Rows 0 and 1 are always Storage root and Parent folder, with the entries
 * after them.
 */
package com.cyvirix.fshareddownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class FolderTest {

	@Test
	public void chooserBrowsesOpensFilesAndSelectsOnlyAWritableFolder() throws Exception {
		FSDMainActivity activity = AppRun.launch();
		File root = Environment.getExternalStorageDirectory();
		File music = new File(root, "music");
		File gone = new File(root, "gone");
		// The dot folder is made so the listing can show that hidden names are left out.
		assertTrue(music.mkdir() && gone.mkdir() && new File(root, ".hidden").mkdir());
		assertTrue(new File(music, "song.mp3").createNewFile());
		try (RandomAccessFile notes = new RandomAccessFile(new File(root, "notes.txt"), "rw")) {
			// 1572864 bytes is 1.5 × 1048576, which the row shows as 1.5MB.
			notes.setLength(1572864);
		}
		String downloadPath = AppPreferences.getInstance().getDownloadPath();
		AppRun.touchTab(activity, 1, R.id.tv_downloadpath);
		TextView pathView = activity.findViewById(R.id.tv_downloadpath);
		assertEquals(downloadPath, pathView.getText().toString());

		pathView.performClick();
		DownloadTab.FolderChooserDialog dialog = AppRun.shown(DownloadTab.FolderChooserDialog.class);
		ListView list = find(dialog.getWindow().getDecorView(), ListView.class);
		// The chooser opens on a folder with no entries, so only the two navigation rows show.
		assertRows(list, "Storage root", "Parent folder");

		// The parent of that starting folder is the storage root.
		open(list, 1, root);
		// Entries follow the two fixed rows in name order, with .hidden left out.
		assertRows(list, "Storage root", "Parent folder", "4shareddownloader", "gone", "music", "notes.txt");
		// getView builds row 5, notes.txt, to read its size line.
		assertEquals("1.5MB", ((TextView) list.getAdapter().getView(5, null, list).findViewById(R.id.tv_fileInfo)).getText().toString());

		// A file opens in an app that views its type, or a toast says that none can.
		list.performItemClick(null, 5, 5);
		// No app is registered for a text file here, so the toast is shown instead of an activity.
		assertEquals("Can't find app support for notes.txt", ShadowToast.getTextOfLatestToast());
		// In the root listing, music is row 4.
		open(list, 4, music);
		assertRows(list, "Storage root", "Parent folder", "song.mp3");
		Intent view = new Intent(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_DEFAULT)
				.setDataAndType(Uri.fromFile(new File(music, "song.mp3")), "audio/*");
		ResolveInfo player = new ResolveInfo();
		player.activityInfo = new ActivityInfo();
		player.activityInfo.packageName = "com.example.player";
		player.activityInfo.name = "com.example.player.Play";
		// Registering an activity for this audio view intent gives song.mp3 an app to open it.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(view, player);
		list.performItemClick(null, 2, 2);
		// filterEquals compares action, data, type, class and categories, not extras.
		assertTrue(view.filterEquals(shadowOf(activity).getNextStartedActivity()));

		// A folder that can't be written is not taken.
		open(list, 0, root);
		// gone is deleted after it is opened, so the chooser's current folder no longer exists
		// when the left button takes it.
		open(list, 3, gone);
		assertTrue(gone.delete());
		dialog.findViewById(R.id.btn_left).performClick();
		assertEquals("Can't write at this directory.", ShadowToast.getTextOfLatestToast());
		// The path line keeps the old folder.
		assertEquals(downloadPath, pathView.getText().toString());

		// The chooser stays open for another pick.
		open(list, 1, root);
		// With gone deleted the root rows shift, so music is now row 3.
		open(list, 3, music);
		dialog.findViewById(R.id.btn_left).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(music.getPath(), pathView.getText().toString());
		// Taking a folder closes the chooser, updates the tab's path line and saves the path in
		// AppPreferences.
		assertEquals(music.getPath(), AppPreferences.getInstance().getDownloadPath());

		pathView.performClick();
		dialog = AppRun.shown(DownloadTab.FolderChooserDialog.class);
		// The right button closes the chooser without changing the saved path.
		dialog.findViewById(R.id.btn_right).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(music.getPath(), AppPreferences.getInstance().getDownloadPath());
	}

	/** Taps the row of a folder and waits until the list shows it. */
	private static void open(ListView list, int row, File folder) throws InterruptedException {
		list.performItemClick(null, row, row);
		// The title line is the first child of the list's parent and reads "Folder : " and the
		// path.
		TextView title = (TextView) ((ViewGroup) list.getParent()).getChildAt(0);
		AppRun.waitFor(folder.getName(), () -> title.getText().toString().equals("Folder : " + folder.getPath()));
	}

	private static void assertRows(ListView list, String... names) {
		// The count is checked first, so a missing or extra row fails before any name is compared.
		assertEquals(names.length, list.getAdapter().getCount());
		for (int i = 0; i < names.length; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(names[i], ((TextView) row.findViewById(R.id.txt_fileName)).getText().toString());
		}
	}

	/**
	 * Depth-first over the view tree; the first match in child order wins, and null comes back
	 * when none matches.
	 */
	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
