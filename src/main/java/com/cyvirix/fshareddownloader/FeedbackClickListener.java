/*
 * Opens the user's email app, addressed for feedback, when the suggest/report row in the More tab
 * is tapped, using the tab's context; a toast is shown instead when no app handles the intent.
 */
package com.cyvirix.fshareddownloader;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cyvirix.andlibs.view.ViewUtils;

class FeedbackClickListener implements View.OnClickListener {

	final MoreTabView moreTab;
	FeedbackClickListener(MoreTabView moreTab)
	{
		this.moreTab = moreTab;	
	}
	
	private Intent createEmailIntent()
	{
		Uri uri = Uri.parse("mailto:feedback@mail.example");  //이메일을 받는 주소 입력
		// ACTION_SENDTO with a mailto URI restricts the handlers to email clients.
		Intent it = new Intent(Intent.ACTION_SENDTO,uri);
		return it;
	}

	@Override
	public void onClick(View v) {
		try
		{
			this.moreTab.context.startActivity(this.createEmailIntent());
		}
		catch(ActivityNotFoundException e)
		{
			ViewUtils.showToast(this.moreTab.context, "failed to launch email app.");
		}
	}
}
