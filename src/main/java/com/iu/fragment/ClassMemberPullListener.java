/*
 * Pull handler for IUClassMemberFragment: a pull-to-refresh reloads the class list through the
 * owner's presenter, and load-more does nothing.
 */
package com.iu.fragment;

import com.external.maxwin.view.XListView;

class ClassMemberPullListener implements XListView.IXListViewListener{
	final IUClassMemberFragment owner;
	ClassMemberPullListener(IUClassMemberFragment owner){this.owner=owner;}
	@Override
	public void onRefresh(int arg0) {
		owner.presenter.loadClassList();
	}
	@Override
	public void onLoadMore(int arg0) {

	}
}
