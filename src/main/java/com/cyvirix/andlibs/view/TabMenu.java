/*
 * Base for one tab of LSTabView, holding its unique name, its button and its content view. Its
 * hooks are empty and are called by LSTabView: onSelected for the chosen tab, bindViews for the
 * others, and createRootView after a selection.
 */
package com.cyvirix.andlibs.view;

import android.content.Context;
import android.view.View;

public abstract class TabMenu {
	public final Context context;
	
	private LSTabView tabView;
	
	/**
	 * @brief tab의 타이틀(이름) - unique
	 */
	protected String name;
	
	/**
	 * @brief 이 탭에서 사용하는 tabButton.
	 */
	View tabButton;
	
	/**
	 * @brief 이 Tab Menu가 선택되었을 때의 root view.
	 */
	View contentView;
	
	
	public TabMenu (String name, LSTabView tabView, View tabButton, View content, Context context) {
		this.tabView = tabView;
		this.context = context;
		this.name = name;
		this.tabButton = tabButton;
		this.contentView = content;
	}
	


	public void bindViews() {
		
	}
	
	public void setTabButton(View v) {
		this.tabButton = v;
	}
	
	public void onSelected() {
		
	}
	
	/**
	 * Shows the new view at once through showTab, which also makes this tab the current one.
	 */
	public void setContentView(View v) {
		this.contentView = v;
		tabView.showTab(this);
	}
	
	public void createRootView() {
		
	}
	
	public View getTabButton(){
		return tabButton;
	}

	public View getContentView() {
		return contentView;
	}
}
