/*
 * Item click handler that ignores which item was hit and only calls notifyDataSetChanged, so cells
 * rebind from the current item state.
 */
package com.multi.pic;

import android.view.View;
import android.widget.AdapterView;

/**
 * 刷新GridView界面
 *
 */
class RefreshItemClickListener implements AdapterView.OnItemClickListener{
	final ImageGridActivity activity;
	
	RefreshItemClickListener(ImageGridActivity ig){
		this.activity = ig;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		
		activity.adapter.notifyDataSetChanged();
	}
}
