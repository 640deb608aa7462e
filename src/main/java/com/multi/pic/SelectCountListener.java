/*
 * Sets the done button's total to this grid's count plus the saved SelectedImages.paths, so 2 new
 * and 3 saved shows 5.
 */
package com.multi.pic;

class SelectCountListener implements ImageGridAdapter.SelectionChangeListener{
	final ImageGridActivity activity;
	
	SelectCountListener(ImageGridActivity ig) {
		this.activity = ig;
	}

	@Override
	public void onSelectionChanged(int i) {
		activity.doneButton.setText("完成(" + (i + SelectedImages.paths.size())
	+ ")");
	}
}
