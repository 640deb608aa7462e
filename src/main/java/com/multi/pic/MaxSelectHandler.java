/*
 * Handler for ImageGridActivity that shows the maximum-selection toast on message 0, which
 * ItemSelectClickListener sends; other codes are ignored.
 */
package com.multi.pic;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class MaxSelectHandler extends Handler {
	final ImageGridActivity activity;
	
	MaxSelectHandler(ImageGridActivity ig){
		this.activity = ig;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Toast.makeText(activity, "最多选择9张图片", 400).show();
			break;
		default:
			break;
		}
	}
	
}
