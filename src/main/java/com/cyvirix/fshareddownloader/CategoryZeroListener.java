/*
 * Mirror of CategoryOneListener: a real check in group zero clears any check in group one, so at
 * most one category is ever selected.
 */
package com.cyvirix.fshareddownloader;

import android.widget.RadioGroup;

class CategoryZeroListener implements RadioGroup.OnCheckedChangeListener
{
	final private SearchTab.SearchOptionDialog dialog;
	
	CategoryZeroListener(SearchTab.SearchOptionDialog dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		if(checkedId != -1)
		{
			// Group one's listener is detached around clearCheck so clearing raises no callback
			// there, then a fresh one is attached.
			dialog.categoryOneGroup.setOnCheckedChangeListener(null);

			dialog.categoryOneGroup.clearCheck();

			dialog.categoryOneGroup.setOnCheckedChangeListener(new CategoryOneListener(dialog));
		}
	}
}
