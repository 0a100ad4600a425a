/*
 * Keeps the options dialog's two category radio groups mutually exclusive: a real check in group
 * one clears any check in group zero.
 */
package com.cyvirix.fshareddownloader;

import android.widget.RadioGroup;

class CategoryOneListener implements RadioGroup.OnCheckedChangeListener
{
	final private SearchTab.SearchOptionDialog dialog;
	
	CategoryOneListener(SearchTab.SearchOptionDialog dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		if(checkedId != -1)
		{
			// Group zero's listener is detached around clearCheck so clearing raises no callback
			// there, then a fresh one is attached.
			dialog.categoryZeroGroup.setOnCheckedChangeListener(null);

			dialog.categoryZeroGroup.clearCheck();

			dialog.categoryZeroGroup.setOnCheckedChangeListener(new CategoryZeroListener(dialog));
		}
	}
}
