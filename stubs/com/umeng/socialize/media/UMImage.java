// Part of a plain stand-in for the social share service (an outside service with no served
// library): an image attached to a share, given as a drawable resource or as a URL/path.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage implements UMediaObject {
	private final int resourceId;
	private final String url;

	public UMImage(Context context, int resourceId) {
		this.resourceId = resourceId;
		this.url = null;
	}

	public UMImage(Context context, String url) {
		this.resourceId = 0;
		this.url = url;
	}
}
