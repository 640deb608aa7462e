/*
 * Tells the scroll view that the list is at its top only when the first item is visible with its
 * top edge at 0; an empty list never counts as at top.
 */
package com.iu.fragment;

import com.iu.compoment.IUScrollView;

class ScrollTopChecker2 implements IUScrollView.OnTopCheckListener {
    final GroupMemberFragment fragment;

    ScrollTopChecker2(GroupMemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isAtTop() {
        return fragment.listView.getChildCount() > 0
                && fragment.listView.getFirstVisiblePosition() == 0
                && fragment.listView.getChildAt(0).getTop() == 0;
    }
}
