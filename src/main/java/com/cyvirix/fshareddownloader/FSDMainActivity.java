/*
 * Main screen: a tab view holding the search, download and more tabs, with search selected first.
 * At start it creates a dialog for new-app notices and launches background tasks for ads and
 * update checks. A back press shows the new-app dialog if it has content, otherwise a loaded
 * interstitial ad, otherwise an exit dialog. Each branch returns, so one press triggers only one
 * of them.
 */
package com.cyvirix.fshareddownloader;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.cyvirix.andlibs.update.NewAppIntroDialog;
import com.cyvirix.andlibs.view.LSTabView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class FSDMainActivity extends Activity {
	private LinearLayout rootLayout;
	LSTabView tabView;
	private SearchTab searchTab;
	private DownloadTab downloadTab;
	private MoreTabView moreTab;
	public static ArrayList ads;
	/**
	 * Static and not assigned in this class, so onBackPressed checks it for null before use.
	 */
	public static InterstitialAd interstitialAd;
	private NewAppIntroDialog newAppIntroDialog;

	private void showExitDialog( ) {
		AlertDialog.Builder builder = new AlertDialog.Builder( this );
		builder.setTitle( getString( R.string.want_to_exit ) );
		// The positive, neutral and negative buttons map to rate, exit and stay.
		builder.setPositiveButton( getString( R.string.rate_us ), new OpenUrlListener( this ) );
		builder.setNeutralButton( getString( R.string.yes ), new ExitListener( this ) );
		builder.setNegativeButton( getString( R.string.no ), new CancelListener( this ) );
		builder.show( );
	}

	@Override
	public void onBackPressed( ) {
		// Checked first, so a pending notice is shown ahead of any ad or exit prompt.
		if ( newAppIntroDialog.hasInfo( ) ) {
			newAppIntroDialog.show( );
			return;
		}

		if ( interstitialAd != null ) {
			if ( interstitialAd.isLoaded( ) ) {
				interstitialAd.show( );
				return;
			}
		}

		showExitDialog( );
	}

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );

		this.rootLayout = new LinearLayout( this );
		this.tabView = new LSTabView( this );
		this.rootLayout.addView( this.tabView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT );
		this.setContentView( this.rootLayout );

		this.searchTab = new SearchTab( this, this.tabView );
		this.downloadTab = new DownloadTab( this, this.tabView );
		this.moreTab = new MoreTabView( this, this.tabView );

		this.tabView.addTab( this.searchTab );
		this.tabView.addTab( this.downloadTab );
		this.tabView.addTab( this.moreTab );
		this.tabView.selectTab( this.searchTab, false );

		// Needs AppPreferences.init, which the application's onCreate runs before any activity is
		// created.
		this.newAppIntroDialog = new NewAppIntroDialog( this, AppPreferences.getInstance( ).getPreferences( ), "http://www.vendor.example/simple4downloader/new_app_intro.php" );

		new AdLoadTask( this, this, getString( R.string.loading ) ).execute( );
		new UpdateCheckTask( this, this ).execute( );
	}
}
