package com.iu.activity;

import android.view.View;

import com.ZalteZa.view.WebImageView;

class PhotoLoadListener implements WebImageView.OnImageLoadedListener{
	
	final PhotoDetailActivity activity;
	
	PhotoLoadListener(PhotoDetailActivity activity){
		
		this.activity = activity;
	}

	@Override
	public void onImageLoaded() {
	   activity.loadingAnimation.stop();
	   activity.loadingView.setVisibility(View.GONE);
	   activity.photoView.setVisibility(View.VISIBLE);
	   activity.saveButton.setVisibility(View.VISIBLE);
		  
 	   // The save listener is attached only in onImageLoaded(), when the save button is made visible.
 	   activity.saveButton.setOnClickListener(new PhotoSaveClickListener(this));
	}

}
