/*
 * Adapts the explorer's entry list to rows inflated from a layout, reusing recycled rows. Each row
 * shows an icon, the name and, for files, the size in megabytes. FileExplorerView.refresh replaces
 * the list through setItems and then notifies the list view. Rows at positions 0 and 1 are always
 * labelled as the root and parent folder, whatever entry they hold.
 */
package com.cyvirix.fshareddownloader.explorer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvirix.filebrowser.FileItem;
import com.cyvirix.fshareddownloader.R;

import java.util.ArrayList;

class FileListAdapter extends BaseAdapter {
	
	final FileExplorerView explorer;
	private ArrayList items = null;
	private LayoutInflater inflater = null;
	
	public FileListAdapter(FileExplorerView explorer, Context context, ArrayList items)
	{
		this.explorer = explorer;
		this.items = items;
		this.inflater = (LayoutInflater)context.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);				
	}
	
	public void setItems(ArrayList items)
	{
		this.items = items;
	}

	@Override
	public int getCount() 
	{
		return this.items.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		FileItem item = (FileItem)this.items.get(position);
		View view = null; 
		if(convertView == null)
		{
			view = this.inflater.inflate(R.layout.xml_layout_fileexplorer_item, parent, false);			
		} 
		else
		{
			view = convertView;
		}
	
		TextView fileName = (TextView)view.findViewById(R.id.txt_fileName);
		TextView fileInfo = (TextView)view.findViewById(R.id.tv_fileInfo);
		ImageView fileImg = (ImageView)view.findViewById(R.id.img_file);
		
		if(item.isDirectory())
		{
			fileImg.setImageResource(R.drawable.icon_folder);
			fileInfo.setText("");
		}
		else if(item.isFile())
		{
			fileImg.setImageResource(R.drawable.icon_file);
			// The size is truncated to one decimal: 1,638,400 bytes is 1.5625 MB, times 10 is
			// 15.625, cut to 15, giving "1.5MB".
			fileInfo.setText(((long)(item.getLength() / 1024.0f / 1024.0f * 10.0f) / 10.0f) + "MB");
		}

		String name = item.getName();
		// The first two positions override the icon and name set above with the root and parent
		// labels, but keep the info text.
		if(position == 0)
		{
			fileImg.setImageResource(R.drawable.icon_parent_folder);
			name = this.explorer.context.getString(R.string.rootfolder);
		}
		else if(position == 1)
		{
			fileImg.setImageResource(R.drawable.icon_parent_folder);
			name = this.explorer.context.getString(R.string.parentfolder);
		}
		fileName.setText(name);
		
		return view;
	}
}
