/*
 * Dialog with a dimmed backdrop, no title bar and a width of 90% of the screen, whose content is
 * inflated from LayoutIds.lsdialog when it is constructed. The constructor calls createRootView,
 * which calls the overridable bindViews, so subclasses bind or add their own views before their
 * own constructor body runs. onCreate later applies the window settings and installs rootLayout.
 */
package com.cyvirix.andlibs.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyvirix.support.DrawableIds;
import com.cyvirix.support.LayoutIds;
import com.cyvirix.support.ViewIds;

public class BaseDialog extends Dialog {
	
	protected ViewGroup rootLayout;
	
	protected TextView titleView;
		
	public BaseDialog(Context context) {
		super(context);
		createRootView();

	}

	protected void bindViews() {
		titleView = (TextView)rootLayout.findViewById(ViewIds.title);
	}

	protected void addLayout(int layout) {
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so the added view gets rootLayout's default layout params
		// rather than any from its XML root.
		View view = inflater.inflate(layout, null);
		rootLayout.addView(view);
	}
	
	/**
	 * root layout을 inflate하고 view들을 bind한다.
	 */
	protected void createRootView() {
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootLayout = (ViewGroup) inflater.inflate(LayoutIds.lsdialog, null);
		bindViews();
	}
	
	
	/**
	 * @return 이 다이얼로그의 width (화면 너비의 90%).
	 */
	protected int getDialogWidth() {
		Display display = getWindow().getWindowManager().getDefaultDisplay();
		DisplayMetrics  outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		// For example, a display 1080 pixels wide gives 972.
		return (int) (outMetrics.widthPixels * 0.9f);
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowManager.LayoutParams p = new WindowManager.LayoutParams();
		p.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		p.dimAmount = 0.8f;

		p.width = getDialogWidth();

		getWindow().setAttributes(p);
		// Called before setContentView, as the platform requires for window features.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(DrawableIds.drawable_rounded_skyblue_box);
		setContentView(rootLayout);
		// Sets the final size: the computed width and a height that wraps the content.
		getWindow().setLayout(p.width, WindowManager.LayoutParams.WRAP_CONTENT);
	}
	
	@Override
	public void setTitle(CharSequence title) {

		titleView.setText(title);
	}
	
	
}
