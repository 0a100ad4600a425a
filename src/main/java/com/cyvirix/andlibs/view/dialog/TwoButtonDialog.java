/*
 * BaseDialog with a left and a right button appended from LayoutIds.lsdialog_twobutton; callers
 * set their texts and click listeners.
 */
package com.cyvirix.andlibs.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cyvirix.support.LayoutIds;
import com.cyvirix.support.ViewIds;

public class TwoButtonDialog extends BaseDialog {
	
	/**
	 * Declared without initializers, so the values bindViews stores during BaseDialog's
	 * constructor are not overwritten when this class's own initialization runs.
	 */
	protected TextView leftButton;
	protected TextView rightButton;
	
	public TwoButtonDialog(Context context) {
		super(context);
	}
	
	@Override
	protected void bindViews() {
		super.bindViews();
		addLayout(LayoutIds.lsdialog_twobutton);
		leftButton = (TextView)rootLayout.findViewById(ViewIds.btn_left);
		rightButton = (TextView)rootLayout.findViewById(ViewIds.btn_right);
	}
	
	public void setLeftClickListener(View.OnClickListener listener) {
		leftButton.setOnClickListener(listener);
	}
	
	public void setLeftText(CharSequence text) {
		leftButton.setText(text);
	}
	
	public void setRightClickListener(View.OnClickListener listener) {
		rightButton.setOnClickListener(listener);
	}
	
	public void setRightText(CharSequence text) {
		rightButton.setText(text);
	}
	

	
}
