// Part of a plain stand-in for the social share service (an outside service with no served
// library): what a share to QQ carries.
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class QQShareContent extends ShareContent {
	public QQShareContent() {
		super(SHARE_MEDIA.QQ);
	}
}
