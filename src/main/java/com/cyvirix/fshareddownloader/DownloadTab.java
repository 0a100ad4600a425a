/*
 * Download tab: builds its tab button and content, shows the saved download path, and adds a row
 * with a progress bar for each task DownloadManager announces. Registering as a TaskListener ties
 * every later addTask to onTaskAdded, which starts a ProgressPoller for that row. Clicking the
 * path opens FolderChooserDialog, which browses the local download folder through FileOpener and
 * passes Select and Cancel to FolderOkListener and FolderCancelListener.
 */
package com.cyvirix.fshareddownloader;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvirix.andlibs.bitmap.BitmapUtils;
import com.cyvirix.andlibs.view.LSTabView;
import com.cyvirix.andlibs.view.TabMenu;
import com.cyvirix.andlibs.view.ViewUtils;
import com.cyvirix.andlibs.view.dialog.TwoButtonDialog;
import com.cyvirix.filebrowser.BrowserFactory;
import com.cyvirix.filebrowser.BrowserType;
import com.cyvirix.filebrowser.FileBrowser;
import com.cyvirix.search.SearchResult;

import java.io.IOException;

public class DownloadTab extends TabMenu implements TaskListener
{
	LayoutInflater inflater;
	
	private LinearLayout menuView;
	
	DownloadManager manager;
	
	TextView pathView;
	private LinearLayout taskListView;
	
	public DownloadTab(Context context, LSTabView tabView)
	{
		super(context.getString(R.string.download), tabView, null, null, context);

		// The inflater must exist before the menu and content views are built below.
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		setTabButton(createMenuView());
		
		setContentView(createContentView());

		
		// Registration comes last, so onTaskAdded can only run once taskListView has been set.
		manager = DownloadManager.getInstance();
		manager.addListener(this);
	}

	private final View createMenuView()
	{
		menuView = (LinearLayout) inflater.inflate(R.layout.xml_tabitem_menuview, null);

		((TextView)menuView.findViewById(R.id.title)).setText(name);

		// Called after menuView is assigned, since setIcon looks up the title and icon inside it.
		setIcon(R.drawable.icon_download_128);
			
		return menuView;
	}

	private View createContentView()
	{
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.xml_layout_downloadtab, null);

		pathView = (TextView) layout.findViewById(R.id.tv_downloadpath);
		pathView.setText(AppPreferences.getInstance().getDownloadPath());
		pathView.setOnClickListener(new PathClickListener(this));
		
		taskListView = (LinearLayout) layout.findViewById(R.id.ll_content);
		
		return layout;
	}
	
	@Override
	public void bindViews()
	{
		super.bindViews();
		
		LinearLayout indicator = (LinearLayout) getTabButton().findViewById(R.id.indicator);
		// The selection indicator starts hidden and is shown again in onSelected.
		indicator.setVisibility(View.INVISIBLE);
	}

	protected void setIcon(int drawableId)
	{
		TextView title =  (TextView) menuView.findViewById(R.id.title);
		// An unspecified measure gives the title's natural height, used as both sides of the
		// square icon.
		title.measure(0, 0);
		ImageView icon = (ImageView) menuView.findViewById(R.id.img_button);
		int size = title.getMeasuredHeight();
		icon.setImageBitmap(BitmapUtils.loadScaledResource(context, drawableId, size, size));
	}

	@Override
	public void onTaskAdded(final DownloadItem task)
	{
		// Each task gets its own inflated row, so rows and pollers never share a progress bar.
		final LinearLayout item = (LinearLayout) inflater.inflate(R.layout.xml_layout_downloadtask_item, null);
		item.setOnClickListener(new ItemClickListener(this));
		TextView fileName = (TextView) item.findViewById(R.id.tv_filename);
		final ProgressBar progressBar = (ProgressBar) item.findViewById(R.id.pb_download);

		SearchResult result = task.getInfo();
		fileName.setText(result.name);
		
		ViewUtils.showToast(context, context.getString(R.string.download_tab_string_ready_download) + " : " + result.name);

		// The first poll runs 100 ms later; the poller reposts itself until the task is done.
		progressBar.postDelayed(new ProgressPoller(this, task, progressBar, result), 100);

		taskListView.addView(item);
	}
	
	@Override
	public void onSelected()
	{
		super.onSelected();
		
		LinearLayout indicator = (LinearLayout) getTabButton().findViewById(R.id.indicator);
		indicator.setVisibility(View.VISIBLE);
	}

	public void onReselected()
	{
	}

	// An inner class, so that the enclosing tab is already set when BaseDialog's constructor calls
	// bindViews().
	class FolderChooserDialog extends TwoButtonDialog
	{
		/**
		 * Exposes the enclosing tab so FolderOkListener can update its path view and context.
		 */
		final DownloadTab tab = DownloadTab.this;

		/**
		 * Read by FolderOkListener to learn which folder the user navigated to.
		 */
		FileBrowser folder;
		private FileOpener folderView;
	
		public FolderChooserDialog(Context context)
		{
			super(context);
		}

		@Override
		protected void bindViews()
		{
			super.bindViews();
			this.setTitle(DownloadTab.this.context.getString(R.string.selectthedownloadfolder));

			// Fill in both directions with weight 1 so the browser takes the space left in the
			// dialog.
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1.0f);
		
			View seperator = DownloadTab.this.inflater.inflate(R.layout.xml_layout_seperator, null);
	    	// The browser is later inserted at the same index, pushing this separator below it.
	    	rootLayout.addView(seperator, 2);

		
			try
			{
				String path = AppPreferences.getInstance().getDownloadPath();
			
				// The browser is rebuilt only when none exists or its current path differs from
				// the saved download path.
				if(folder == null || !folder.getCurrentPath().equals(path))
				{
					folder = BrowserFactory.create(AppPreferences.getInstance().getDownloadPath(), BrowserType.LOCAL);

					this.folderView = new FileOpener(DownloadTab.this, DownloadTab.this.context, folder);
				}
			}
			catch (IOException e)
			{
				// On failure the folder view stays null and the dialog opens without a browser.
				e.printStackTrace();
			}

			if (this.folderView != null)
			{
				rootLayout.addView(this.folderView, 2, param);
			}
		
			setLeftText(DownloadTab.this.context.getString(R.string.select));
			setLeftClickListener(new FolderOkListener(this));
		
			setRightText(DownloadTab.this.context.getString(R.string.cancel));
			setRightClickListener(new FolderCancelListener(this));
		}

		@Override
		public void dismiss()
		{
			// Removing the browser view here means a later bindViews can add it again without a
			// duplicate child.
			rootLayout.removeView(folderView);
			super.dismiss();
		}


		@Override
		protected void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
			// Width comes from the dialog's own setting while height fills the window, giving the
			// browser room.
			getWindow().setLayout(getDialogWidth(), LinearLayout.LayoutParams.FILL_PARENT);
		}
	}
}
