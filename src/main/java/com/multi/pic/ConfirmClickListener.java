/*
 * Commits the grid's pending selection. It copies the adapter's selected paths into SelectedImages
 * while the count stays under SelectedImages.MAX, posts a RefreshEvent, finishes this activity and
 * passes GalleryActivity.class to ActivityStack.finish.
 */
package com.multi.pic;

import android.view.View;
import android.widget.Toast;

import com.ZalteZa.d.ActivityStack;
import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class ConfirmClickListener implements View.OnClickListener {
	final ImageGridActivity activity;
	
	ConfirmClickListener(ImageGridActivity ig){
		this.activity = ig;
	}

	@Override
	public void onClick(View v) {
		List<String> selPaths = new ArrayList<String>();
		for (String path : activity.adapter.selectedPaths.values()) {
			selPaths.add(path);
		}
		for (int i = 0; i < selPaths.size(); i++) {
			// Paths past the limit are skipped without any message.
			if(SelectedImages.paths.size()<SelectedImages.MAX){
				try {
					SelectedImages.add(selPaths.get(i));
				} catch (IOException e) {
					e.printStackTrace();
					// The refresh is still posted on failure, so that listeners see the paths
					// added before the error; the activity stays open.
					EventBus.getDefault().post(new ImageEvents.RefreshEvent());
					Toast.makeText(activity, "图片添加失败!", Toast.LENGTH_SHORT).show();
					return;
				}		
			}
		}
		
		EventBus.getDefault().post(new ImageEvents.RefreshEvent());
		activity.finish();
		ActivityStack.finish(activity.context, GalleryActivity.class);
	}
}
