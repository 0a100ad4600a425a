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
import android.widget.TextView;

import com.cyvirix.andlibs.bitmap.BitmapUtils;
import com.cyvirix.andlibs.view.LSTabView;
import com.cyvirix.andlibs.view.TabMenu;
import com.cyvirix.andlibs.view.dialog.BaseDialog;
import com.cyvirix.search.SearchResult;

public class SearchTab extends TabMenu {
	private LinearLayout tabItemView;
	EditText searchInput;
	private ImageButton executeButton;
	private ImageButton advanceButton;
	LinearLayout resultContainer;
	Button moreButton;
	LayoutInflater inflater;
	ResultLoader searchService;
	DownloadManager  downloadManager;

	public SearchTab( Context context, LSTabView parentView ) {
		super( context.getString( R.string.search ), parentView, null, new LinearLayout( context ), context );

		this.inflater = ( LayoutInflater ) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		setTabButton( createTabItemView( ) );

		setContentView2( createSearchView( ) );

		searchService = new ResultLoader( );
		searchService.setOption( AppPreferences.getInstance( ).loadSearchConfig( ) );
		downloadManager = DownloadManager.getInstance( );
	}

	private final View createTabItemView( ) {
		this.tabItemView = ( LinearLayout ) this.inflater.inflate( R.layout.xml_tabitem_menuview, null );
		( ( TextView ) this.tabItemView.findViewById( R.id.title ) ).setText( this.name );
		setTabIcon( R.drawable.icon_searchtab_128 );
		return this.tabItemView;
	}

	private View createSearchView( ) {
		LinearLayout searchView = ( LinearLayout ) inflater.inflate( R.layout.xml_layout_searchtab, null );

		searchInput = ( EditText ) searchView.findViewById( R.id.et_search_query );
		searchInput.setImeOptions( EditorInfo.IME_ACTION_SEARCH );
		searchInput.setOnEditorActionListener(  new SearchEditorActionListener(this) );

		executeButton = ( ImageButton ) searchView.findViewById( R.id.ib_execute_query );
		executeButton.setOnClickListener(  new SearchClickListener(this) );

		advanceButton = ( ImageButton ) searchView.findViewById( R.id.ib_search_advance );
		advanceButton.setOnClickListener( new AdvancedSearchClickListener(this) );

		resultContainer = ( LinearLayout ) searchView.findViewById( R.id.ll_content );

		moreButton = new Button( context );
		moreButton.setText( context.getString( R.string.more ) );
		moreButton.setOnClickListener(new MoreClickListener(this) );

		return searchView;
	}

	@Override
	public void bindViews( ) {
		super.bindViews( );
		( ( LinearLayout ) getTabButton( ).findViewById( R.id.indicator ) ).setVisibility( View.INVISIBLE );
	}

	@Override
	public void createRootView( ) {
	}

	// Scales the icon to the measured height of the tab title.
	protected void setTabIcon( int resourceId ) {
		TextView titleView = ( TextView ) this.tabItemView.findViewById( R.id.title );
		titleView.measure( 0, 0 );

		ImageView imageView = ( ImageView ) this.tabItemView.findViewById( R.id.img_button );
		int buttonHeight = titleView.getMeasuredHeight( );
		int buttonWidth = buttonHeight;
		imageView.setImageBitmap( BitmapUtils.loadScaledResource( this.context, resourceId, buttonWidth, buttonHeight ) );
	}

	@Override
	public void onSelected( ) {
		super.onSelected( );
		( ( LinearLayout ) getTabButton( ).findViewById( R.id.indicator ) ).setVisibility( View.VISIBLE );
	}

	// An inner class, so that the enclosing tab is already set when BaseDialog's constructor calls bindViews().
	class DownloadConfirmDialog extends BaseDialog {
		final SearchTab parentTab = SearchTab.this;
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
			showResultInfo( );
		}

		private void showResultInfo( ) {
			fileNameView.setText( result.name );
			downloadCountView.setText( "" + result.downloadsCount );
			uploadDateView.setText( result.uploadDate );
			userView.setText( result.user );
			fileSizeView.setText( result.size );
			virusScanView.setText( result.virusScanResult );
		}

		@Override
		protected void bindViews( ) {
			super.bindViews( );
			addLayout( R.layout.xml_dialog_askdownload );
			setTitle( SearchTab.this.context.getString( R.string.download ) );

			yesButton = ( TextView ) rootLayout.findViewById( R.id.btn_yes );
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
}
