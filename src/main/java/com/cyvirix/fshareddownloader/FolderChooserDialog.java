package com.cyvirix.fshareddownloader;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.cyvirix.andlibs.view.dialog.TwoButtonDialog;
import com.cyvirix.filebrowser.BrowserFactory;
import com.cyvirix.filebrowser.BrowserType;
import com.cyvirix.filebrowser.FileBrowser;

import java.io.IOException;

/**
 * Dialog for choosing the download folder from the local file system.
 */
class FolderChooserDialog extends TwoButtonDialog
{
	final DownloadTab tab;

	FileBrowser folder;
	private FileOpener folderView;
	
	public FolderChooserDialog(DownloadTab tab, Context context)
	{
		super(context);
		
		this.tab = tab;
	}

	@Override
	protected void bindViews()
	{
		super.bindViews();
		this.setTitle(tab.context.getString(R.string.selectthedownloadfolder));

		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1.0f);
		
		View seperator = this.tab.inflater.inflate(R.layout.xml_layout_seperator, null);
    	// Index 2 places the separator between the title area and the buttons. The file view is
    	// inserted at the same index afterwards, above it.
    	rootLayout.addView(seperator, 2);

		
		try
		{
			String path = AppPreferences.getInstance().getDownloadPath();
			
			// The browser is rebuilt only when the saved path differs from its current path.
			if(folder == null || !folder.getCurrentPath().equals(path))
			{
				// If this throws, the previous view is kept, or none is added when nothing was
				// built yet.
				folder = BrowserFactory.create(AppPreferences.getInstance().getDownloadPath(), BrowserType.LOCAL);

				this.folderView = new FileOpener(this.tab, this.tab.context, folder);
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		if (this.folderView != null)
		{
			rootLayout.addView(this.folderView, 2, param);
		}
		
		setLeftText(this.tab.context.getString(R.string.select));
		setLeftClickListener(new FolderOkListener(this));
		
		setRightText(this.tab.context.getString(R.string.cancel));
		setRightClickListener(new FolderCancelListener(this));
	}

	@Override
	public void dismiss()
	{
		// The file view is detached so that the next bindViews can add it to a layout again.
		rootLayout.removeView(folderView);
		super.dismiss();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Fills the screen height at the dialog's width.
		getWindow().setLayout(getDialogWidth(), LinearLayout.LayoutParams.FILL_PARENT);
	}
}
