/*
 * Sets the owner's listView to the height IUScrollView reports, at full parent width. The new
 * LinearLayout.LayoutParams assume the list sits inside a LinearLayout.
 */
package com.iu.fragment;

import android.widget.LinearLayout;

import com.iu.compoment.IUScrollView;

class ScrollHeightListener implements IUScrollView.OnHeightChangeListener{
	final IUClassMemberFragment owner;ScrollHeightListener(IUClassMemberFragment owner){this.owner=owner;}
	@Override
	public void onHeightChanged(int height) {
		owner.listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
	}
}
