/*
 * A vertical layout whose upper container shows the content view of the selected TabMenu and whose
 * lower bar holds one button per tab. addTab registers a tab and wires its button to a
 * TabTouchListener. A touch calls selectTab, which marks buttons, runs the tabs' hooks, and either
 * swaps the content at once or posts a TabSwitchTask to do it. showTab is the single place that
 * replaces the content and records currentIndex.
 */
package com.cyvirix.andlibs.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class LSTabView extends LinearLayout {
	public static final String TAG = LSTabView.class.getSimpleName();
	
	protected Context context;
	
	/**
	 * Raw list of TabMenu, cast on every read; names stay unique in it because addTab skips a name
	 * already present.
	 */
	protected ArrayList tabs;

	protected LinearLayout tabBar;
	
	protected LinearLayout contentContainer;
	
	/**
	 * True from the start of selectTab until the content swap has run, which with fade is later,
	 * inside TabSwitchTask.
	 */
	protected boolean switching;
	
	protected int currentIndex;
	
	public LSTabView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		tabs = new ArrayList();
		initLayout(context);
	}
	public LSTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		tabs = new ArrayList();
		initLayout(context);
	}
	
	public LSTabView(Context context) {
		super(context);
		tabs = new ArrayList();
		initLayout(context);		
	}
	
	protected void initLayout(Context context) {
		this.context = context;
		
		// -1 means no tab has been shown yet; TabTouchListener checks for it before indexing tabs.
		this.currentIndex = -1;
		
	    setOrientation(LinearLayout.VERTICAL);
	    
	    LayoutParams contentLayout = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	    // Weight 1 makes the content take all the height left over after the wrap-content tab bar
	    // below it.
	    contentLayout.weight = 1f;
	    contentContainer = new LinearLayout(context);
	    addView(contentContainer, contentLayout);
	    
		LayoutParams buttonLayout = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	    tabBar = new LinearLayout(context);
	    tabBar.setBackgroundColor(Color.WHITE);
	    
	    addView(tabBar, buttonLayout);
	}
	
	void showTab(TabMenu selectedTab) {
		contentContainer.removeAllViews();
		for(int i = 0; i < tabs.size(); i++) {
			TabMenu tab = (TabMenu)tabs.get(i);
			// Tabs are matched by name, not identity, so the tab passed in need not be the
			// registered instance.
			if (tab.name.equals(selectedTab.name)) {
				currentIndex = i;
				tab.onSelected();
			}
			else {
				tab.bindViews();
			}
		}
		contentContainer.addView(selectedTab.contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	public synchronized void selectTab(TabMenu tab, boolean fade) {
		switching = true;
		TabMenu target = null;

		// Every view in the bar is marked selected, then only the chosen tab's button tree is
		// cleared below, so the current tab is the one not in the selected state.
		ViewUtils.selectAll(tabBar);
		
		String name = tab.name;
		for(int i = 0; i < tabs.size(); i++) {
			target = (TabMenu)tabs.get(i);
			target.bindViews();
		}

		for (int i = 0; i < tabs.size(); i++) {
			target = (TabMenu)tabs.get(i);
			if (target.name.equals(name)) {
				currentIndex = i;
				target.onSelected();
				break;
			}
		}

		ViewUtils.deselectAll(target.tabButton);
		
		// With fade the content swap is deferred to the view's message queue, while createRootView
		// still runs right away.
		if (fade) {
			post(new TabSwitchTask(this, target));
			target.createRootView();
		}
		else {
			showTab(target);
			target.createRootView();
			switching = false;
		}
	}
	
	private boolean hasTab(String name) {
		boolean ret = false;
		for (int i = 0; i < tabs.size(); i++) {
			TabMenu tab = (TabMenu)tabs.get(i);
			if (tab.name.equals(name)) {
				ret = true;
				break;
			}
		}
		
		return ret;
	}

	public void addTab(TabMenu tab) {
		if (!hasTab(tab.name)) {
			tabs.add(tab);
			LayoutParams buttonLayout = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0f);
			ViewUtils.selectAll(tab.tabButton);
			tabBar.addView(tab.tabButton, buttonLayout);
			tab.tabButton.setOnTouchListener(new TabTouchListener(this, tab));
			
		}
	}

	public TabMenu getCurrentTabMenu() {
		// ArrayList.get(-1) throws IndexOutOfBoundsException, so this must not be called before
		// any tab has been shown.
		return (TabMenu)tabs.get(currentIndex);
	}

}
