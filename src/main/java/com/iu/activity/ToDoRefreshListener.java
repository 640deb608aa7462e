package com.iu.activity;

import com.external.maxwin.view.XListView;

class ToDoRefreshListener implements XListView.IXListViewListener{
	

	final IUToDoListActivity activity;
	
	ToDoRefreshListener(IUToDoListActivity activity){
		
		this.activity = activity;
	}
	
	@Override
	public void onRefresh(int paramInt) {
		// Pages count from 1, and a always restarts at the first page.
		activity.pageIndex = 1;
		activity.todoController.loadMessages(activity.pageIndex); 

	}

	@Override
	public void onLoadMore(int paramInt) {
		// load the page after the last one loaded, or the first page if none was loaded
		if(activity.lastPageIndex == 0){
			activity.pageIndex = 1;
		}else{
			// Example: lastPageIndex 3 requests page 4.
			activity.pageIndex = activity.lastPageIndex+1;
		}
		activity.todoController.loadMessages(activity.pageIndex); 
	}
}
