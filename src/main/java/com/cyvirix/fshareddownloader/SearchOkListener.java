/*
 * OK button of the search options dialog: reads the radio groups and extension text into a copy of
 * the loader's option, stores it through setOption, which also persists it, and closes the dialog.
 */
package com.cyvirix.fshareddownloader;

import android.view.View;

class SearchOkListener implements View.OnClickListener
{
	final private SearchTab.SearchOptionDialog dialog;
	
	SearchOkListener(SearchTab.SearchOptionDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		// At most one category group holds a check, so group zero is read first and group one only
		// when it has none.
		int selectedId = dialog.categoryZeroGroup.getCheckedRadioButtonId();

		if(selectedId == -1)
		{
			selectedId = dialog.categoryOneGroup.getCheckedRadioButtonId();
		}
		
		SearchOption config = dialog.owner.searchService.getOption();
		
		// If neither group has a check, no branch matches and the previous category is kept.
		if(selectedId == R.id.rb_all)
		{
			config.setCategory("");
		}
		else if(selectedId == R.id.rb_music)
		{
			config.setCategory("music/audio");
		}
		else if(selectedId == R.id.rb_video)
		{
			config.setCategory("video");
		}
		else if(selectedId == R.id.rb_photo)
		{
			config.setCategory("photo");
		}
		else if(selectedId == R.id.rb_archive)
		{
			config.setCategory("archive");
		}
		else if(selectedId == R.id.rb_books)
		{
			config.setCategory("office/books_office/document/books");
		}
		
		String keyword = dialog.extensionText.getText().toString();
		if(keyword != null)
		{
			keyword = keyword.trim();
			config.setKeyword(keyword);
		}

		// Sort types map to 1 for download count, 2 upload date, 3 file size, 4 file name; with
		// nothing checked the old value stays.
		if(dialog.orderTypeGroup.getCheckedRadioButtonId() == R.id.rb_downloadcount)
		{
			config.setSortType(1);
		}
		else if(dialog.orderTypeGroup.getCheckedRadioButtonId() == R.id.rb_uploaddate)
		{
			config.setSortType(2);
		}
		else if(dialog.orderTypeGroup.getCheckedRadioButtonId() == R.id.rb_filesize)
		{
			config.setSortType(3);
		}
		else if(dialog.orderTypeGroup.getCheckedRadioButtonId() == R.id.rb_filename)
		{
			config.setSortType(4);
		}
		
		// Descending stores 1; any other state, including no check, stores -1.
		if(dialog.orderGroup.getCheckedRadioButtonId() == R.id.rb_descending)
		{
			config.setOrder(1);
		}
		else
		{
			config.setOrder(-1);
		}
		
		dialog.owner.searchService.setOption(config);
		
		dialog.dismiss();
	}
}
