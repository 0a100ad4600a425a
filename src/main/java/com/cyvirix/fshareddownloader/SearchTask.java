/*
 * Runs a search, or fetches more results, off the UI thread and lists them in the search tab.
 * onPreExecute disables the tab and shows a toast, and doInBackground calls the loader.
 * onPostExecute re-enables the tab and replaces the list with numbered rows, each opening a
 * download dialog. It then appends More while results remain.
 */
package com.cyvirix.fshareddownloader;

import android.os.AsyncTask;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvirix.andlibs.view.ViewUtils;
import com.cyvirix.search.SearchResult;

import java.util.List;

class SearchTask extends AsyncTask<Void, Void, Void> {
	private List results;
	final SearchTab tab;
	private boolean useQuery;

	public SearchTask( SearchTab tab, boolean useQuery ) {
		super( );
		this.tab = tab;
		this.useQuery = useQuery;
	}

	@Override
	protected Void doInBackground( Void... arg0 ) {
		// Read on the worker thread, and used only when useQuery is set.
		String query = tab.searchInput.getText( ).toString( );
		if ( useQuery ) {
			results = tab.searchService.search( query );
		} else {
			// With useQuery false the loader is asked for further results, as the More button
			// does.
			results = tab.searchService.loadMore( );
		}
		return null;
	}

	@Override
	protected void onPostExecute( Void result ) {
		super.onPostExecute( result );
		ViewUtils.enableAll( tab.getContentView( ) );
		// results must be non-null here; the toast shows the size of this batch.
		ViewUtils.showToast( tab.context, tab.context.getString( R.string.search_tab_string_search_finished ) + results.size( ) );
		// Only this batch is shown: earlier rows and the More button are removed first.
		tab.resultContainer.removeAllViews( );
		for ( int i = 0; i < results.size( ); i++ ) {
			LinearLayout resultItemView = ( LinearLayout ) tab.inflater.inflate( R.layout.xml_layout_searchresult_item, null );

			// Rows are numbered from 1, so the third result shows 3.
			final SearchResult item = ( SearchResult ) results.get( i );
			resultItemView.setOnClickListener( new ResultClickListener(this,item) );

			( ( TextView ) resultItemView.findViewById( R.id.tv_id ) ).setText( i + 1 + "" );
			( ( TextView ) resultItemView.findViewById( R.id.tv_filename ) ).setText( item.name );
			( ( TextView ) resultItemView.findViewById( R.id.tv_size ) ).setText( item.size );
			tab.resultContainer.addView( resultItemView );
		}
		// More is appended last and only while the loader reports more results.
		if ( !tab.searchService.isExhausted( ) )
			tab.resultContainer.addView( tab.moreButton );
	}

	@Override
	protected void onPreExecute( ) {
		super.onPreExecute( );
		ViewUtils.disableAll( tab.getContentView( ) );
		ViewUtils.showToast( tab.context, tab.context.getString( R.string.search_tab_string_searching ) );
	}
}
