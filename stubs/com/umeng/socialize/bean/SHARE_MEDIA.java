// Part of a plain stand-in for the social share service (an outside service with no served
// library): the platforms a share can go to, each with the name the share panel shows.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	WEIXIN("微信"),
	WEIXIN_CIRCLE("微信朋友圈"),
	QZONE("QQ空间"),
	QQ("QQ"),
	SINA("新浪微博"),
	TENCENT("腾讯微博"),
	RENREN("人人网"),
	DOUBAN("豆瓣"),
	SMS("短信"),
	EMAIL("邮件");

	private final String displayName;

	SHARE_MEDIA(String displayName) {
		this.displayName = displayName;
	}

	public String getDisplayName() {
		return displayName;
	}
}
