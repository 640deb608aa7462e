// Part of a plain stand-in for the social share service (an outside service with no served
// library): what one platform shares - title, text, link and image. The short setter names are
// the ones the app calls.
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public abstract class ShareContent implements UMediaObject {
	private final SHARE_MEDIA platform;
	private String title;
	private String text;
	private String targetUrl;
	private UMImage image;

	protected ShareContent(SHARE_MEDIA platform) {
		this.platform = platform;
	}

	public SHARE_MEDIA getPlatform() {
		return platform;
	}

	/** Sets the text. */
	public void a(String text) {
		this.text = text;
	}

	/** Sets the image. */
	public void a(UMImage image) {
		this.image = image;
	}

	/** Sets the link the share opens. */
	public void b(String url) {
		this.targetUrl = url;
	}

	/** Sets the title. */
	public void d(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public String getText() {
		return text;
	}

	public String getTargetUrl() {
		return targetUrl;
	}
}
