/*
 * Toggles one grid thumbnail's selection while keeping SelectedImages.paths plus the adapter's
 * selectedCount below SelectedImages.MAX. Under the limit, a tap flips item.selected and updates
 * the mark, background, selectedCount, listener and selectedPaths together. At or over the limit
 * only deselection works, and a tap on an unselected item sends message 0 to adapter.handler
 * instead.
 */
package com.multi.pic;

import android.os.Message;
import android.view.View;

import com.iu.tech.R;

/**
 * 图片缩略图的选中点击事件
 *
 */
class ItemSelectClickListener implements View.OnClickListener{
	final ImageGridAdapter adapter;
	private final int position;
	private final ImageItem item;
	private final ImageGridAdapter.GridViewHolder holder;
	
	ItemSelectClickListener(ImageGridAdapter adapter,int pos,ImageItem item,ImageGridAdapter.GridViewHolder holder) {
		this.adapter = adapter;
		this.position = pos;
		this.item = item;
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
		
		// The path comes from the adapter's list at the captured position, while the flag is
		// toggled on the captured item.
		String imagePath = adapter.items.get(position).path;
		
		// For example, with MAX 9 and 3 saved paths, a selectedCount of 5 gives 8, so the tap can
		// select a sixth item. At 6 the sum is 9 and the branch below runs.
		if (SelectedImages.paths.size() + adapter.selectedCount < SelectedImages.MAX) {
			item.selected = !item.selected;
			if (item.selected) {
				holder.selectedIcon.setVisibility(View.VISIBLE);
				holder.nameView.setBackgroundResource(R.drawable.bgd_relatly_line);
				adapter.selectedCount += 1;
				if (adapter.listener != null) {
					adapter.listener.onSelectionChanged(adapter.selectedCount);
				}
				// Because the map is keyed by path, reselecting an item does not duplicate its
				// entry.
				adapter.selectedPaths.put(imagePath, imagePath);
			} else if (!item.selected) {

				holder.selectedIcon.setVisibility(View.INVISIBLE);
				holder.nameView.setBackgroundResource(0);
				adapter.selectedCount -= 1;
				if (adapter.listener != null) {
					adapter.listener.onSelectionChanged(adapter.selectedCount);
				}
				adapter.selectedPaths.remove(imagePath);
			}
		}else if(SelectedImages.paths.size() + adapter.selectedCount >= SelectedImages.MAX){
			 
			 if(item.selected){
				 item.selected = !item.selected;
				 holder.selectedIcon.setVisibility(View.INVISIBLE);
				 holder.nameView.setBackgroundResource(0);
				 adapter.selectedCount -= 1;
				 if (adapter.listener != null) {
					 adapter.listener.onSelectionChanged(adapter.selectedCount);
				 }
				 adapter.selectedPaths.remove(imagePath);
			 }else{
				 // Only a message is sent here, so the selection stays unchanged.
				 Message.obtain(adapter.handler, 0).sendToTarget();
			 }
		}
	}

	
}
