/*
 * Opens IUMyInterestActivity in tag-selection mode when the filter dialog's label text is tapped.
 * The activity is started from the dialog's filterContext, the context the dialog was built with.
 */
package com.iu.dialog;

import android.content.Intent;
import android.view.View;

import com.iu.activity.IUMyInterestActivity;

class MyInterestClickListener implements View.OnClickListener 
{
	
	final IUHomePageFilterDialog dialog;
	MyInterestClickListener(IUHomePageFilterDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent(dialog.filterContext, IUMyInterestActivity.class);
		intent.putExtra(IUMyInterestActivity.EXTRA_MODE, IUMyInterestActivity.MODE_SELECT_TAGS);
		dialog.filterContext.startActivity(intent);
	}
}
