/*
 * Handler that calls notifyDataSetChanged on its GridAdapter when message 1 arrives; other codes
 * only reach the base handleMessage.
 */
package com.multi.pic;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
	final GridAdapter adapter;
	
	RefreshHandler(GridAdapter ia) {
		adapter = ia;
	}

	@Override
	public void handleMessage(Message msg) {
		
		switch (msg.what) {
		case 1:
			adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
		
		super.handleMessage(msg);
	}
}
