/*
 * Posted by selectTab when fading, it swaps in the tab's content on the view's message queue and
 * then clears the switching flag.
 */
package com.cyvirix.andlibs.view;

/**
 * @brief TabMenu 전환 시에 호출되는 task
 * 
 */
class TabSwitchTask implements Runnable {
	final LSTabView tabView;
	final TabMenu tab;
	TabSwitchTask(LSTabView tabView, TabMenu tab) {
		this.tabView = tabView;
		this.tab = tab;
	}
	@Override
	public void run() {
		tabView.showTab(tab);
		tabView.switching = false;
	}
}
