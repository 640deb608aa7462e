package com.ZalteZa;

import android.app.Activity;
import android.app.Application;

import com.external.activeandroid.ActiveAndroid;

/**
 * Application base of the framework: opens the local database every model and transaction uses,
 * and hands each screen to the content-view helper once its layout is set.
 */
public class BaseApplication extends Application {
	private final ContentViewHelper contentViewHelper = new ContentViewHelper();

	@Override
	public void onCreate() {
		super.onCreate();
		ActiveAndroid.initialize(this);
	}

	public ContentViewHelper getContentViewHelper() {
		return contentViewHelper;
	}

	/**
	 * Called by the base screens right after setContentView; the framework adds nothing to the
	 * inflated views.
	 */
	public static class ContentViewHelper {
		public void onContentViewSet(Activity activity) {
		}
	}
}
