/*
 * Builds the More tab of the app's tab bar. The constructor first inflates the tab button, which
 * holds the title and an icon scaled to the title's height. It then inflates the content layout,
 * wires the feedback, share and rate rows to their click listeners and fills the version label.
 * The tab's selection indicator is hidden when views are bound and shown when the tab is selected.
 * The code relies on the context and name fields inherited from TabMenu, which are passed to the
 * super constructor.
 */
package com.cyvirix.fshareddownloader;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvirix.andlibs.bitmap.BitmapUtils;
import com.cyvirix.andlibs.view.LSTabView;
import com.cyvirix.andlibs.view.TabMenu;

public class MoreTabView extends TabMenu 
{
	private LinearLayout menuView = null;
	private LinearLayout suggestLayout = null;
	private LinearLayout rateLayout = null;
	private LinearLayout shareLayout = null;
	private TextView versionText = null;
	private LayoutInflater inflater = null;
	
	/**
	 * Left empty; the views are built in the constructor instead, through createTabView and
	 * bindContentViews.
	 */
	@Override
	public void createRootView() 
	{
	}

	public MoreTabView(Context context, LSTabView parentTabView) {
		super(context.getString(R.string.more), parentTabView,  null, null, context);
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The tab button must exist before bindContentViews, since the icon size is measured from
		// its title.
		createTabView();
		bindContentViews();
	}
	
	@Override
	public void bindViews() {
		super.bindViews();
		// Keeps the indicator hidden until onSelected makes it visible.
		hideIndicator();
	}
	
	@Override
	public void onSelected() {
		super.onSelected();
		showIndicator();
	}
	
	private void createTabView()
	{
		this.menuView = (LinearLayout)this.inflater.
				inflate(R.layout.xml_tabitem_menuview, null);
		this.setTabButton(this.menuView);
		TextView title = (TextView)this.menuView.findViewById(R.id.title);
		title.setText(this.name);
		updateIcon(R.drawable.icon_more_128);
	}
	
	/**
	 * Measures the title TextView with unspecified constraints on both axes, so the result is the
	 * text's natural height in pixels, independent of the parent layout.
	 */
	private int measureTitleHeight()
	{
		TextView textView = (TextView)this.menuView.findViewById(R.id.title);
		textView.measure(MeasureSpec.makeMeasureSpec(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED),
						 MeasureSpec.makeMeasureSpec(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED));
		return textView.getMeasuredHeight();
	}
	
	/**
	 * The icon is loaded as a square whose side is the title height; for example, a 40 px title
	 * gives a 40x40 bitmap.
	 */
	private void updateIcon(int resId)
	{
		ImageView iconView = (ImageView)this.menuView.findViewById(R.id.img_button);
		int size = measureTitleHeight();
		
		iconView.setImageBitmap(BitmapUtils.loadScaledResource(context, resId, size, size));
	}
	
	private void bindSuggest(View contentView)
	{
		this.suggestLayout = (LinearLayout)contentView.findViewById(R.id.ll_suggest_report);
		this.suggestLayout.setOnClickListener(new FeedbackClickListener(this));
	}

	private void bindShare(View contentView)
	{
		this.shareLayout = (LinearLayout)contentView.findViewById(R.id.ll_share_app);
		this.shareLayout.setOnClickListener(new ShareAppClickListener(this));
	}

	private void bindRate(View contentView)
	{
		this.rateLayout = (LinearLayout)contentView.findViewById(R.id.ll_rate_app);
		this.rateLayout.setOnClickListener(new RateAppClickListener(this));
	}
	
	/**
	 * The label is written in the finally block, so it is set even when the package lookup fails;
	 * premium builds get an extra suffix.
	 */
	private void bindVersion(View contentView)
	{
		this.versionText = (TextView)contentView.findViewById(R.id.tv_app_version);
		// falls back to "1.00" when the package info cannot be read
		String version = "1.00";
		try 
		{
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(
			    context.getPackageName(), 0);
			version = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) 
		{
			e.printStackTrace();
		}
		finally
		{
			if(!FSDApplication.isPremium())
				this.versionText.setText("Simple4Downloader Version : " + version);
			else
				this.versionText.setText("Simple4Downloader Version : " + version + " (관리자 버전)");
		}
	}
	
	private void inflateMoreLayout()
	{
		this.setContentView((LinearLayout)this.inflater.
				inflate(R.layout.xml_layout_moretab, null)); 
	}
	
	private void hideIndicator()
	{
		LinearLayout indicator = (LinearLayout)this.getTabButton().
				findViewById(R.id.indicator);
		indicator.setVisibility(View.INVISIBLE);	
	}
	
	private void showIndicator()
	{
		LinearLayout indicator = (LinearLayout)this.getTabButton().
				findViewById(R.id.indicator);
		indicator.setVisibility(View.VISIBLE);	
	}
	
	/**
	 * The layout is inflated first because each bind method looks up its row in getContentView();
	 * binding earlier would find no views.
	 */
	private void bindContentViews()
	{
		this.inflateMoreLayout();
		this.bindSuggest(this.getContentView());
		this.bindShare(this.getContentView());
		this.bindRate(this.getContentView());
		this.bindVersion(this.getContentView());
	}
}
