// Part of a plain stand-in for the social share service (an outside service with no served
// library): what a share to QZone carries.
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class QZoneShareContent extends ShareContent {
	public QZoneShareContent() {
		super(SHARE_MEDIA.QZONE);
	}
}
