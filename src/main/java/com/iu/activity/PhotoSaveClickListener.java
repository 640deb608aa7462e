/*
 * Save-button handler created by PhotoLoadListener after the image loads; it writes the photo
 * view's bitmap to the SD card through ImageUtil and reports the result in a toast.
 */
package com.iu.activity;

import android.view.View;
import android.widget.Toast;

import com.iu.util.ImageUtil;

class PhotoSaveClickListener implements android.view.View.OnClickListener{

	final PhotoLoadListener listener;
	
	PhotoSaveClickListener(PhotoLoadListener listener){
		
		this.listener = listener;
	}
	
	@Override
	public void onClick(View v) {
      
		// The loaded flag is set only after a successful save, so later clicks show a toast
		// instead of saving again; a failed save leaves it false so the user can retry.
		if(listener.activity.loaded){
			
			Toast.makeText(listener.activity.context, "您已经保存过啦!", Toast.LENGTH_LONG).show();
		}else{
			
			listener.activity.bitmap = listener.activity.photoView.getBitmap();
			String path = ImageUtil.saveBitmapToSdcard(listener.activity.bitmap, 100);
			if(path == null){
				
				Toast.makeText(listener.activity.context, "保存图片失败!", Toast.LENGTH_LONG).show();
			}else{
				
				Toast.makeText(listener.activity.context, "图片保存在"+path ,Toast.LENGTH_LONG).show();
				listener.activity.loaded = true;
			}
		}
	}
}
