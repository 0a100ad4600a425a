/*
 * Touch handler for a tab button: on a press it selects its tab with fade, unless that tab is
 * already the current one. Every event returns true, so the button's own touch handling never
 * runs.
 */
package com.cyvirix.andlibs.view;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * @brief 하단의 탭 버튼을 터치할 시에 이곳이 호출된다.
 * 
 */
class TabTouchListener implements View.OnTouchListener {
	final LSTabView tabView;
	final TabMenu tab; 
	TabTouchListener(LSTabView tabView, TabMenu tab) {
		this.tabView = tabView;
		this.tab = tab;
	}
	@Override
	public boolean onTouch(View v, MotionEvent e) {
		// Only ACTION_DOWN selects, so a tab switches on press rather than on release.
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			/* ----------------------------------------------------
			 * 현재 메뉴가 선택 되어 있으면 다시 클릭하지 않는다.
			 * ----------------------------------------------------*/
			if (tabView.currentIndex != -1
				&& ((TabMenu)tabView.tabs.get(tabView.currentIndex)).name.equals(tab.name)) {
				Log.d(LSTabView.TAG, "mMenuView::onTouch() ignored");
				return true;
			}
			else {
				Log.d(LSTabView.TAG, "mMenuView::onTouch() executed");
				tabView.selectTab(tab, true);
				return true;
			}
		}
		else {
			return true;
		}
	}
}
