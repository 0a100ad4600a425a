/*
 * Base view for browsing a FileBrowser source: a vertical layout with a path title, a two-pixel
 * black separator and a ListView backed by FileListAdapter. Opening a folder runs FolderLoadTask,
 * which changes the source's current entry in the background and then calls refresh to reload the
 * adapter and title. Subclasses decide what marking a file means. The history stack receives the
 * previous current file before each navigation that asks for it.
 */
package com.cyvirix.fshareddownloader.explorer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvirix.filebrowser.FileBrowser;
import com.cyvirix.filebrowser.FileItem;
import com.cyvirix.fshareddownloader.R;

import java.util.ArrayList;
import java.util.Stack;

public abstract class FileExplorerView extends LinearLayout {
	
	private final static String TAG = FileExplorerView.class.getSimpleName();
	protected TextView titleView = null;
	protected LinearLayout contentLayout = null;
	protected ListView listView = null;
	protected Context context = null;
	protected FileBrowser explorerSource = null;
	protected FileListAdapter adapter = null;
	/**
	 * Filled by FolderLoadTask with the source's current file before navigation when pushHistory
	 * is true.
	 */
	protected Stack history = new Stack();
	
	private void initTitle()
	{
		this.titleView = new TextView(this.context);
		this.titleView.setTextColor(0xFFFF7A18);
		this.titleView.setPadding(10, 10, 10, 10);
		this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
	}
	
	private void initListeners()
	{
		this.listView.setOnItemClickListener(new ExplorerItemClickListener(this));
	}
	
	public FileExplorerView(Context context, FileBrowser explorerSource) 
	{
		super(context);
		this.context = context;
		this.initTitle();
	
		this.contentLayout = new LinearLayout(this.context);
		this.contentLayout.setBackgroundColor(Color.BLACK);
		
		this.listView = new ListView(this.context);
		this.listView.setCacheColorHint(Color.TRANSPARENT); //스크롤 끌때 검게변하는거 방지
		this.setOrientation(LinearLayout.VERTICAL);
		this.addView(titleView);
		// thin separator line below the title
		this.addView(this.contentLayout, LayoutParams.MATCH_PARENT, 2);
		
		this.addView(this.listView);		
		this.explorerSource = explorerSource;
		// The adapter gets the initial entries here; refresh then reloads them, attaches the
		// adapter and sets the title, and item clicks are wired last.
		this.adapter = new FileListAdapter(this, this.context, (ArrayList)this.explorerSource.getEntries());
		this.refresh();
		this.initListeners();
	}
	
	/**
	 * Reads fresh entries from the source, reattaches the adapter to the list and rewrites the
	 * title as the working-folder label, " : " and the current path.
	 */
	protected void refresh()
	{
		this.adapter.setItems((ArrayList)this.explorerSource.getEntries());
		this.adapter.notifyDataSetChanged();
		this.listView.setAdapter(this.adapter);
		this.titleView.setText(context.getString(R.string.workingfolder) + " : " + this.explorerSource.getCurrentPath());
	}
	
	/**
	 * Returns immediately; the new contents appear when the task's onTaskFinished calls refresh on
	 * the main thread.
	 */
	public void loadFolder(FileItem item, boolean pushHistory)
	{
		FolderLoadTask task = new FolderLoadTask(this, this.context, context.getString(R.string.loading), pushHistory, item);
		task.execute();	
	}
	
	protected abstract void onMarked(FileItem item);
	protected abstract void onUnmarked(FileItem item);
	protected abstract boolean isMarked(FileItem item);

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);

	}
}
