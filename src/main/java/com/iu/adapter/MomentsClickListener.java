/*
 * Opens IUDongTaiActivity, then posts a sticky NetworkStateEvent holding false on the default
 * EventBus.
 */
package com.iu.adapter;

import android.content.Intent;
import android.view.View;

import com.iu.activity.IUDongTaiActivity;
import com.iu.event.FlagEvents;

class MomentsClickListener implements View.OnClickListener {

	MomentsClickListener(IUGroupAdapter adapter) {
		this.adapter = adapter;
	}

	final IUGroupAdapter adapter;

	@Override
	public void onClick(View v) {
		adapter.context.startActivity(new Intent(adapter.context, IUDongTaiActivity.class));
		// Because the event is sticky, it is still delivered to subscribers that register after
		// this call.
		de.greenrobot.event.EventBus.getDefault().postSticky(new FlagEvents.NetworkStateEvent(false));
	}

}
