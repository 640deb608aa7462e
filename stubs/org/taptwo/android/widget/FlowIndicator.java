// Part of a small working replacement of the page-flow widget the app builds on (an outside
// library that no registry serves), written from the app's callers: a view that shows which
// page of a ViewFlow is on screen.
package org.taptwo.android.widget;

import android.view.View;

public interface FlowIndicator {
	/** Called by ViewFlow.setFlowIndicator, so the indicator can read the page count and index. */
	void setViewFlow(ViewFlow flow);

	/** Called whenever the page on screen or the number of pages changes. */
	void onSwitched(View view, int position);
}
