package com.cyvirix.andlibs.view;

/**
 * @brief TabMenu 전환 시에 호출되는 task
 * 
 */
class TabSwitchTask implements Runnable {
	final LSTabView t;
	final TabMenu tab;
	TabSwitchTask(LSTabView t, TabMenu tab) {
		this.t = t;
		this.tab = tab;
	}
	@Override
	public void run() {
		// Runs on the UI thread via post, after selectTab has returned.
		t.showTab(tab);
		t.switching = false;
	}
}
