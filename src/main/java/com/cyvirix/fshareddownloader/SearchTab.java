/*
 * Search tab: it builds its tab button and a search screen with a query box, a run button, an
 * advanced-options button, a result list and a More button. Each control is wired to a listener
 * that starts a SearchTask or opens a dialog. The tab owns a ResultLoader seeded from the saved
 * search options, plus the shared DownloadManager; tasks and dialogs reach both through
 * package-level fields. Two inner dialogs confirm a download and edit search options, and both
 * build their views in bindViews.
 */
package com.cyvirix.fshareddownloader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyvirix.andlibs.bitmap.BitmapUtils;
import com.cyvirix.andlibs.view.LSTabView;
import com.cyvirix.andlibs.view.TabMenu;
import com.cyvirix.andlibs.view.dialog.BaseDialog;
import com.cyvirix.search.SearchResult;

public class SearchTab extends TabMenu {
	private LinearLayout tabItemView;
	/**
	 * Package-level so SearchTask and the listeners can read the query.
	 */
	EditText searchInput;
	private ImageButton executeButton;
	private ImageButton advanceButton;
	LinearLayout resultContainer;
	Button moreButton;
	LayoutInflater inflater;
	/**
	 * Holds the current search options; SearchTask calls search, loadMore and isExhausted on it.
	 */
	ResultLoader searchService;
	DownloadManager  downloadManager;

	public SearchTab( Context context, LSTabView parentView ) {
		super( context.getString( R.string.search ), parentView, null, new LinearLayout( context ), context );

		// Must be set before createTabItemView and createSearchView, since both inflate layouts
		// with it.
		this.inflater = ( LayoutInflater ) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		// createTabItemView also sizes the icon, which needs tabItemView assigned first.
		setTabButton( createTabItemView( ) );

		setContentView( createSearchView( ) );

		searchService = new ResultLoader( );
		// Starts from the options saved in AppPreferences; the option dialog takes its initial
		// selections from here.
		searchService.setOption( AppPreferences.getInstance( ).loadSearchConfig( ) );
		downloadManager = DownloadManager.getInstance( );
	}

	private final View createTabItemView( ) {
		// Inflated without a parent, so the layout params on the XML root are not applied.
		this.tabItemView = ( LinearLayout ) this.inflater.inflate( R.layout.xml_tabitem_menuview, null );
		( ( TextView ) this.tabItemView.findViewById( R.id.title ) ).setText( this.name );
		// Must come after the title text is set, because the icon size comes from the title's
		// measured height.
		setTabIcon( R.drawable.icon_searchtab_128 );
		return this.tabItemView;
	}

	private View createSearchView( ) {
		LinearLayout searchView = ( LinearLayout ) inflater.inflate( R.layout.xml_layout_searchtab, null );

		searchInput = ( EditText ) searchView.findViewById( R.id.et_search_query );
		// Shows a search key on the keyboard; SearchEditorActionListener reacts to that action.
		searchInput.setImeOptions( EditorInfo.IME_ACTION_SEARCH );
		searchInput.setOnEditorActionListener(  new SearchEditorActionListener(this) );

		executeButton = ( ImageButton ) searchView.findViewById( R.id.ib_execute_query );
		executeButton.setOnClickListener(  new SearchClickListener(this) );

		advanceButton = ( ImageButton ) searchView.findViewById( R.id.ib_search_advance );
		advanceButton.setOnClickListener( new AdvancedSearchClickListener(this) );

		// SearchTask fills this container and clears it on each run.
		resultContainer = ( LinearLayout ) searchView.findViewById( R.id.ll_content );

		// Built in code rather than from the layout, and added to the result list only while more
		// results remain.
		moreButton = new Button( context );
		moreButton.setText( context.getString( R.string.more ) );
		moreButton.setOnClickListener(new MoreClickListener(this) );

		return searchView;
	}

	@Override
	public void bindViews( ) {
		// The indicator is hidden here and shown again in onSelected, so only the selected tab
		// displays it.
		super.bindViews( );
		( ( LinearLayout ) getTabButton( ).findViewById( R.id.indicator ) ).setVisibility( View.INVISIBLE );
	}

	@Override
	public void createRootView( ) {
	}

	// Scales the icon to the measured height of the tab title.
	protected void setTabIcon( int resourceId ) {
		TextView titleView = ( TextView ) this.tabItemView.findViewById( R.id.title );
		// measure(0, 0) passes UNSPECIFIED for both sides, so the height is the title's natural
		// height before layout.
		titleView.measure( 0, 0 );

		ImageView imageView = ( ImageView ) this.tabItemView.findViewById( R.id.img_button );
		int buttonHeight = titleView.getMeasuredHeight( );
		// The icon is square: a 48-pixel title gives a 48 by 48 bitmap.
		imageView.setImageBitmap( BitmapUtils.loadScaledResource( this.context, resourceId, buttonHeight, buttonHeight ) );
	}

	@Override
	public void onSelected( ) {
		// Shows the indicator that bindViews hid.
		super.onSelected( );
		( ( LinearLayout ) getTabButton( ).findViewById( R.id.indicator ) ).setVisibility( View.VISIBLE );
	}

	// An inner class, so that the enclosing tab is already set when BaseDialog's constructor calls bindViews().
	class DownloadConfirmDialog extends BaseDialog {
		/**
		 * Set only after BaseDialog's constructor returns, so bindViews uses SearchTab.this;
		 * ConfirmClickListener reads it later, on click.
		 */
		final SearchTab parentTab = SearchTab.this;
		/**
		 * Null while bindViews runs and set right after super returns, which is why showResultInfo
		 * is called last.
		 */
		SearchResult result;
		TextView yesButton;
		TextView noButton;
		TextView fileNameView;
		TextView downloadCountView;
		TextView uploadDateView;
		TextView userView;
		TextView fileSizeView;
		TextView virusScanView;

		public DownloadConfirmDialog( Context context, SearchResult result ) {
			super( context );
			this.result = result;
			// Must follow the assignment above, and it relies on the views bound during super.
			showResultInfo( );
		}

		private void showResultInfo( ) {
			fileNameView.setText( result.name );
			// Concatenation turns the count into text, because setText with a bare int would be
			// read as a resource id.
			downloadCountView.setText( "" + result.downloadsCount );
			uploadDateView.setText( result.uploadDate );
			userView.setText( result.user );
			fileSizeView.setText( result.size );
			virusScanView.setText( result.virusScanResult );
		}

		@Override
		protected void bindViews( ) {
			super.bindViews( );
			// Adds the layout before the lookups below, which find its views in rootLayout.
			addLayout( R.layout.xml_dialog_askdownload );
			setTitle( SearchTab.this.context.getString( R.string.download ) );

			yesButton = ( TextView ) rootLayout.findViewById( R.id.btn_yes );
			// Both button listeners take this dialog, so they can close it and read its result.
			yesButton.setOnClickListener( new ConfirmClickListener(this) );

			noButton = ( TextView ) rootLayout.findViewById( R.id.btn_no );
			noButton.setOnClickListener( new CancelDialogListener(this) );

			fileNameView = ( TextView ) rootLayout.findViewById( R.id.tv_filename );
			downloadCountView = ( TextView ) rootLayout.findViewById( R.id.tv_downloadcount );
			uploadDateView = ( TextView ) rootLayout.findViewById( R.id.tv_uploaddate );
			userView = ( TextView ) rootLayout.findViewById( R.id.tv_user );
			fileSizeView = ( TextView ) rootLayout.findViewById( R.id.tv_filesize );
			virusScanView = ( TextView ) rootLayout.findViewById( R.id.tv_virusscanresult );
		}
	}

	// An inner class, like DownloadConfirmDialog, so that the enclosing tab is already set when
	// BaseDialog's constructor calls bindViews().
	class SearchOptionDialog extends BaseDialog
	{
		/**
		 * Like parentTab, this is set only after BaseDialog's constructor, so bindViews uses
		 * SearchTab.this.
		 */
		final SearchTab owner = SearchTab.this;
	
		/**
		 * The category buttons are spread across two radio groups, each with its own listener.
		 */
		RadioGroup categoryZeroGroup;
		RadioGroup categoryOneGroup;
		RadioButton allButton;
		RadioButton musicButton;
		RadioButton videoButton;
		RadioButton photoButton;
		RadioButton archiveButton;
		RadioButton booksButton;
	
		/**
		 * Edits the keyword that AppPreferences saves under the extension key.
		 */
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
	
		SearchOptionDialog(Context context)
		{
			super(context);
		}
	
		@Override
		protected void bindViews()
		{
			super.bindViews();
		
			addLayout(R.layout.xml_dialog_searchoption);

			this.setTitle(SearchTab.this.context.getString(R.string.searchoption_dialog_string_searchoption));

			// Selections start from the loader's live options, not from the saved preferences.
			SearchOption configuration = SearchTab.this.searchService.getOption();
		
			categoryZeroGroup = (RadioGroup) rootLayout.findViewById(R.id.rg_category0);
			categoryOneGroup = (RadioGroup) rootLayout.findViewById(R.id.rg_category1);
		
			allButton = (RadioButton) rootLayout.findViewById(R.id.rb_all);
			musicButton = (RadioButton) rootLayout.findViewById(R.id.rb_music);
			videoButton = (RadioButton) rootLayout.findViewById(R.id.rb_video);
			photoButton = (RadioButton) rootLayout.findViewById(R.id.rb_photo);
			archiveButton = (RadioButton) rootLayout.findViewById(R.id.rb_archive);
			booksButton = (RadioButton) rootLayout.findViewById(R.id.rb_books);
		
			// The listeners are attached before the initial check below, so checking the saved
			// category also fires one of them.
			categoryZeroGroup.setOnCheckedChangeListener(new CategoryZeroListener(this));
			categoryOneGroup.setOnCheckedChangeListener(new CategoryOneListener(this));
		
			// Maps the stored category string to a button: "" means all, "video" checks
			// videoButton, and an unknown string leaves every button unchecked.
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
			extensionText.setText(configuration.getKeyword());
		
			orderTypeGroup = (RadioGroup) rootLayout.findViewById(R.id.rg_ordertype);
			downloadCountButton = (RadioButton) rootLayout.findViewById(R.id.rb_downloadcount);
			uploadDateButton = (RadioButton) rootLayout.findViewById(R.id.rb_uploaddate);
			fileSizeButton = (RadioButton) rootLayout.findViewById(R.id.rb_filesize);
			fileNameButton = (RadioButton) rootLayout.findViewById(R.id.rb_filename);
		
			// Sort types 1 to 4 map to download count, upload date, size and name; any other value
			// leaves all four unchecked.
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

			// Order 1 is descending and -1 ascending; with nothing saved the value is 1, so
			// descending is shown.
			if(configuration.getOrder() == 1)
			{
				descendingButton.setChecked(true);
			}
			else if(configuration.getOrder() == -1)
			{
				ascendingButton.setChecked(true);
			}

			okButton = (TextView) rootLayout.findViewById(R.id.btn_ok);
			// Applying and cancelling are handled by listener classes that receive this dialog.
			okButton.setOnClickListener(new SearchOkListener(this));

			cancelButton = (TextView) rootLayout.findViewById(R.id.btn_cancel);
			cancelButton.setOnClickListener(new SearchCancelListener(this));
		}
	}
}
