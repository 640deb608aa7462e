package com.iu.activity;

import com.ZalteZa.b.e.a_2;

class AboutShareCallback implements a_2{
	
	final IUAboutMeActivity activity;
	
	AboutShareCallback(IUAboutMeActivity activity){
		
		this.activity = activity;
	}
	@Override
	public void a(String filename) {

		// The filename received is passed unchanged to uploadPhoto.
		activity.aboutMeController.uploadPhoto(filename);
	}

}
