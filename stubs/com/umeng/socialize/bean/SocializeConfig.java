// Part of a plain stand-in for the social share service (an outside service with no served
// library): which platforms the share panel offers, and in what order. Platforms that need an app
// key (QQ, QZone, WeChat) appear once their handler is added; the others are offered from the
// start. One configuration serves the whole app.
package com.umeng.socialize.bean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

public class SocializeConfig {
	private static final SocializeConfig INSTANCE = new SocializeConfig();

	private final EnumSet<SHARE_MEDIA> offered = EnumSet.of(SHARE_MEDIA.SINA, SHARE_MEDIA.TENCENT,
			SHARE_MEDIA.RENREN, SHARE_MEDIA.DOUBAN, SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL);
	private final EnumSet<SHARE_MEDIA> removed = EnumSet.noneOf(SHARE_MEDIA.class);
	private final List<SHARE_MEDIA> order = new ArrayList<SHARE_MEDIA>();

	public static SocializeConfig getSocializeConfig() {
		return INSTANCE;
	}

	/** Called when a platform's handler is added to the SDK. */
	public synchronized void addPlatform(SHARE_MEDIA platform) {
		offered.add(platform);
	}

	public synchronized void removePlatform(SHARE_MEDIA... platforms) {
		removed.addAll(Arrays.asList(platforms));
	}

	public synchronized void setPlatformOrder(SHARE_MEDIA... platforms) {
		order.clear();
		order.addAll(Arrays.asList(platforms));
	}

	/** The platforms the panel shows: the ordered ones first, then the rest; removed ones never. */
	public synchronized List<SHARE_MEDIA> getPlatforms() {
		List<SHARE_MEDIA> result = new ArrayList<SHARE_MEDIA>();
		for (SHARE_MEDIA platform : order) {
			if (offered.contains(platform) && !removed.contains(platform) && !result.contains(platform)) {
				result.add(platform);
			}
		}
		for (SHARE_MEDIA platform : offered) {
			if (!removed.contains(platform) && !result.contains(platform)) {
				result.add(platform);
			}
		}
		return result;
	}
}
