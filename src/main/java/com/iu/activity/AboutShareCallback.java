package com.iu.activity;

import com.ZalteZa.photo.PhotoPicker.OnPhotoSelectedListener;

/**
 * Photo-picker callback that passes the selected file name to the activity's
 * aboutMeController.uploadAvatar.
 */
class AboutShareCallback implements OnPhotoSelectedListener{
	
	final IUAboutMeActivity activity;
	
	AboutShareCallback(IUAboutMeActivity activity){
		
		this.activity = activity;
	}
	@Override
	public void onPhotoSelected(String filename) {

		activity.aboutMeController.uploadAvatar(filename);
	}

}
