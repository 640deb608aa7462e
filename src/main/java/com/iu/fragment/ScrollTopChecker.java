/*
 * Reports the owner's list as at the top only when it has child views, shows position 0 first and
 * that first child's top is 0. An empty list counts as not at the top.
 */
package com.iu.fragment;

import com.iu.compoment.IUScrollView;

class ScrollTopChecker implements IUScrollView.OnTopCheckListener{
	final IUClassMemberFragment owner;ScrollTopChecker(IUClassMemberFragment owner){this.owner=owner;}
	@Override
	public boolean isAtTop() {
        return owner.listView.getChildCount() > 0
                && owner.listView.getFirstVisiblePosition() == 0
                && owner.listView.getChildAt(0).getTop() == 0;
	}
}
