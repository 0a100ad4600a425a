package com.cyvirix.fshareddownloader;

import android.content.Context;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyvirix.andlibs.view.dialog.BaseDialog;

/**
 * Dialog for editing the search filter. The category choices are split across two radio groups,
 * and at most one of them holds a checked button.
 */
class SearchOptionDialog extends BaseDialog
{
	/**
	 * Provides the context for strings and the search service whose option this dialog reads and
	 * writes.
	 */
	final SearchTab owner;
	
	RadioGroup categoryZeroGroup;
	RadioGroup categoryOneGroup;
	RadioButton allButton;
	RadioButton musicButton;
	RadioButton videoButton;
	RadioButton photoButton;
	RadioButton archiveButton;
	RadioButton booksButton;
	
	EditText extensionText;
	
	RadioGroup orderTypeGroup;
	RadioButton downloadCountButton;
	RadioButton uploadDateButton;
	RadioButton fileSizeButton;
	RadioButton fileNameButton;
		
	RadioGroup orderGroup;
	RadioButton descendingButton;
	RadioButton ascendingButton;

	TextView okButton;
	TextView cancelButton;
	
	SearchOptionDialog(SearchTab owner, Context context)
	{
		super(context);
		this.owner = owner;
	}
	
	@Override
	protected void bindViews()
	{
		super.bindViews();
		
		addLayout(R.layout.xml_dialog_searchoption);

		this.setTitle(owner.context.getString(R.string.searchoption_dialog_string_searchoption));

		// getOption returns a copy, so changes here do not reach the service until OK calls
		// setOption.
		SearchOption configuration = owner.searchService.getOption();
		
		categoryZeroGroup = (RadioGroup) rootLayout.findViewById(R.id.rg_category0);
		categoryOneGroup = (RadioGroup) rootLayout.findViewById(R.id.rg_category1);
		
		allButton = (RadioButton) rootLayout.findViewById(R.id.rb_all);
		musicButton = (RadioButton) rootLayout.findViewById(R.id.rb_music);
		videoButton = (RadioButton) rootLayout.findViewById(R.id.rb_video);
		photoButton = (RadioButton) rootLayout.findViewById(R.id.rb_photo);
		archiveButton = (RadioButton) rootLayout.findViewById(R.id.rb_archive);
		booksButton = (RadioButton) rootLayout.findViewById(R.id.rb_books);
		
		// Each listener clears the other group, so the two groups act as one choice.
		categoryZeroGroup.setOnCheckedChangeListener(new CategoryZeroListener(this));
		categoryOneGroup.setOnCheckedChangeListener(new CategoryOneListener(this));
		
		// These category strings must match the ones SearchOkListener writes back. An unknown
		// value leaves no category button checked.
		if(configuration.getCategory().equals(""))
		{
			allButton.setChecked(true);
		}
		else if(configuration.getCategory().equals("music/audio"))
		{
			musicButton.setChecked(true);
		}
		else if(configuration.getCategory().equals("video"))
		{
			videoButton.setChecked(true);
		}
		else if(configuration.getCategory().equals("photo"))
		{
			photoButton.setChecked(true);
		}
		else if(configuration.getCategory().equals("archive"))
		{
			archiveButton.setChecked(true);
		}
		else if(configuration.getCategory().equals("office/books_office/document/books"))
		{
			booksButton.setChecked(true);
		}

		extensionText = (EditText) rootLayout.findViewById(R.id.et_extension);
		// The extension field shows the option's keyword, which is separate from the search text
		// passed to ResultLoader.search.
		extensionText.setText(configuration.getKeyword());
		
		orderTypeGroup = (RadioGroup) rootLayout.findViewById(R.id.rg_ordertype);
		downloadCountButton = (RadioButton) rootLayout.findViewById(R.id.rb_downloadcount);
		uploadDateButton = (RadioButton) rootLayout.findViewById(R.id.rb_uploaddate);
		fileSizeButton = (RadioButton) rootLayout.findViewById(R.id.rb_filesize);
		fileNameButton = (RadioButton) rootLayout.findViewById(R.id.rb_filename);
		
		// Sort types 1 to 4 map to download count, upload date, file size and file name. Any other
		// value leaves no button checked.
		if(configuration.getSortType() == 1)
		{
			downloadCountButton.setChecked(true);
		}
		else if(configuration.getSortType() == 2)
		{
			uploadDateButton.setChecked(true);
		}
		else if(configuration.getSortType() == 3)
		{
			fileSizeButton.setChecked(true);
		}
		else if(configuration.getSortType() == 4)
		{
			fileNameButton.setChecked(true);
		}
		
		orderGroup = (RadioGroup) rootLayout.findViewById(R.id.rg_order);
		descendingButton = (RadioButton) rootLayout.findViewById(R.id.rb_descending);
		ascendingButton = (RadioButton) rootLayout.findViewById(R.id.rb_ascending);

		// Order is 1 for descending and -1 for ascending.
		if(configuration.getOrder() == 1)
		{
			descendingButton.setChecked(true);
		}
		else if(configuration.getOrder() == -1)
		{
			ascendingButton.setChecked(true);
		}

		okButton = (TextView) rootLayout.findViewById(R.id.btn_ok);
		okButton.setOnClickListener(new SearchOkListener(this));

		cancelButton = (TextView) rootLayout.findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(new SearchCancelListener(this));
	}
}
