/*
 * Click handler for one result row; it opens a download confirmation dialog for that result on the
 * task's tab.
 */
package com.cyvirix.fshareddownloader;

import android.view.View;

import com.cyvirix.search.SearchResult;

class ResultClickListener implements View.OnClickListener {
	final SearchTask task;
	final SearchResult result;

	ResultClickListener( SearchTask task, SearchResult result ) {
		this.task = task;
		this.result = result;
	}

	@Override
	public void onClick( View v ) {
		task.tab.new DownloadConfirmDialog( task.tab.context, this.result ).show( );
	}
}
