/*
 * Opens IUClassActivity from the adapter's context when the view is tapped. It then posts a sticky
 * FollowStateEvent carrying false on the default EventBus.
 */
package com.iu.adapter;

import android.content.Intent;
import android.view.View;

import com.iu.activity.IUClassActivity;
import com.iu.event.FlagEvents;

class ClassClickListener implements View.OnClickListener {

	ClassClickListener(IUGroupAdapter adapter) {
		this.adapter = adapter;
	}

	final IUGroupAdapter adapter;

	@Override
	public void onClick(View v) {
		adapter.context.startActivity(new Intent(adapter.context, IUClassActivity.class));
		// Because the event is sticky, a subscriber that registers after this call still receives
		// it.
		de.greenrobot.event.EventBus.getDefault().postSticky(new FlagEvents.FollowStateEvent(false));
	}

}
