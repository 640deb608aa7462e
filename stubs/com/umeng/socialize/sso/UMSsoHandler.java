// Part of a plain stand-in for the social share service (an outside service with no served
// library): a platform's app key. Adding the handler to the SDK makes the share panel offer that
// platform; no sign-in ever happens.
package com.umeng.socialize.sso;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;

public abstract class UMSsoHandler {
	protected final String appId;
	protected final String appKey;

	protected UMSsoHandler(String appId, String appKey) {
		this.appId = appId;
		this.appKey = appKey;
	}

	protected abstract SHARE_MEDIA getPlatform();

	public void addToSocialSDK() {
		SocializeConfig.getSocializeConfig().addPlatform(getPlatform());
	}
}
