package com.cyvirix.fshareddownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class StartTest {

	@Test
	public void startsOnTheSearchTabAndTouchingATabSwitchesContentAndIndicator() throws Exception {
		FSDMainActivity activity = AppRun.launch();
		ViewGroup tabBar = AppRun.tabBar(activity);

		assertEquals(3, tabBar.getChildCount());
		String[] titles = { "Search", "Download", "More" };
		for (int i = 0; i < 3; i++) {
			View button = tabBar.getChildAt(i);
			assertEquals(titles[i], ((TextView) button.findViewById(R.id.title)).getText().toString());
			assertNotNull(((BitmapDrawable) ((ImageView) button.findViewById(R.id.img_button)).getDrawable()).getBitmap());
		}
		assertIndicators(tabBar, 0);
		assertNotNull(activity.findViewById(R.id.et_search_query));
		assertNull(activity.findViewById(R.id.tv_downloadpath));

		AppRun.touchTab(activity, 1, R.id.tv_downloadpath);

		assertNull(activity.findViewById(R.id.et_search_query));
		assertIndicators(tabBar, 1);
	}

	private static void assertIndicators(ViewGroup tabBar, int selected) {
		for (int i = 0; i < tabBar.getChildCount(); i++) {
			assertEquals("indicator of tab " + i, i == selected ? View.VISIBLE : View.INVISIBLE,
					tabBar.getChildAt(i).findViewById(R.id.indicator).getVisibility());
		}
	}
}
