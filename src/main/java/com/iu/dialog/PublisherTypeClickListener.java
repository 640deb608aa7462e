/*
 * Makes the publisher-type label open publisherTypeSpinner, which ScopeAdapter backs, by
 * forwarding the click with performClick.
 */
package com.iu.dialog;

import android.view.View;

class PublisherTypeClickListener implements View.OnClickListener 
{
	final IUHomePageFilterDialog dialog;

	PublisherTypeClickListener(IUHomePageFilterDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view)
	{
		dialog.publisherTypeSpinner.performClick();
	}
}
