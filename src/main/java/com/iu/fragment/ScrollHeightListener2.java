/*
 * Resizes the list to the total height the scroll view reports, at full width, so the list nested
 * in the scroll view takes up that full height.
 */
package com.iu.fragment;

import android.widget.LinearLayout;

import com.iu.compoment.IUScrollView;

class ScrollHeightListener2 implements IUScrollView.OnHeightChangeListener {
    final GroupMemberFragment fragment;

    ScrollHeightListener2(GroupMemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHeightChanged(int totalHeight) {
        fragment.listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, totalHeight));
    }
}
