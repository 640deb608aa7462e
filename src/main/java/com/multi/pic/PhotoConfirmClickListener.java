/*
 * Removes the currently viewed image from SelectedImages and moves the pager to a valid position.
 * When it was the only image, it clears the selection and finishes instead. A RefreshEvent is
 * posted in either case.
 */
package com.multi.pic;

import android.view.View;

import de.greenrobot.event.EventBus;

/**
 * 删除当前浏览的图片
 *
 */
class PhotoConfirmClickListener implements View.OnClickListener{
	final PhotoActivity activity;
	
	PhotoConfirmClickListener(PhotoActivity pa){
		this.activity = pa;
	}
	
	@Override
	public void onClick(View v) {
		
		int pos = activity.currentPosition;
		if(SelectedImages.loaded.size()!=1){
			SelectedImages.remove(activity.currentPosition);
			// For example, removing index 2 of 3 leaves 2 images, so pos is clamped to 1, the new
			// last image.
			if(pos >= SelectedImages.loaded.size()){
				pos = SelectedImages.loaded.size()-1;
			}
			activity.adapter.notifyDataSetChanged();
			activity.viewFlow.setSelection(pos);
		}else{
			SelectedImages.clear();// 清空
			activity.finish();
		}
		EventBus.getDefault().post(new ImageEvents.RefreshEvent()); // 刷新界面
	}
}
