/*
 * Opens the social share panel for one piece of content. share takes the host activity from
 * ActivityStack, sets the title and image on a UMSocialService, trims and orders the platform
 * list, registers the QQ, QZone and WeChat handlers, gives each platform its own content object
 * built from the same title, content, image and url, and only then opens the panel.
 */
package com.iu.util;

import android.app.Activity;

import com.iu.config.ApiPaths;
import com.iu.tech.R;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class ShareHelper {
    public static void share(String content, String title, String url, String image) {
        // The host activity is the first entry of com.ZalteZa.d.ActivityStack.activities. When it is null,
        // nothing is shared and no panel opens.
        Activity activity = com.ZalteZa.d.ActivityStack.activities.get(0);
        if (activity != null) {
            final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
            // A null image falls back to the bundled R.drawable.iu_logo; any other value is passed
            // to UMImage as given.
            UMImage mediaImage = image == null ? new UMImage(activity, R.drawable.iu_logo) : new UMImage(activity, image);
            mController.setShareContent(title);
            mController.setShareMedia((UMediaObject) mediaImage);
            SocializeConfig config = mController.getConfig();
            // The listed platforms are dropped from the panel before the order of the remaining
            // ones is set.
            mController.getConfig().removePlatform(SHARE_MEDIA.RENREN, SHARE_MEDIA.DOUBAN, SHARE_MEDIA.EMAIL, SHARE_MEDIA.SMS, SHARE_MEDIA.TENCENT);
            config.setPlatformOrder(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA);
            // QQ
            new UMQQSsoHandler(activity, ApiPaths.qqAppId,
                    ApiPaths.qqAppKey).addToSocialSDK();
            //QQ分享
            QQShareContent qqShareContent = new QQShareContent();
            // title, content, mediaImage and url are passed to this object, and the same four
            // values go into the QZone, WeChat and circle objects below.
            qqShareContent.d(title);
            qqShareContent.a(content);
            qqShareContent.a(mediaImage);
            qqShareContent.b(url);
            mController.setShareMedia(qqShareContent);

            // QQ空间
            new QZoneSsoHandler(activity, ApiPaths.qqAppId,
                    ApiPaths.qqAppKey).addToSocialSDK();
            QZoneShareContent qzone = new QZoneShareContent();
            qzone.d(title);
            qzone.a(content);
            qzone.a(mediaImage);
            qzone.b(url);
            mController.setShareMedia(qzone);

            // 微信
            new UMWXHandler(activity, ApiPaths.wechatAppId,
                    ApiPaths.wechatAppSecret).addToSocialSDK();
            // 微信朋友圈
            UMWXHandler wxHandler = new UMWXHandler(activity, ApiPaths.wechatAppId,
                    ApiPaths.wechatAppSecret);
            // This second WeChat handler uses the same app id and secret but is switched to circle
            // mode before it is added, so both WeChat targets are registered.
            wxHandler.setToCircle(true);
            wxHandler.addToSocialSDK();
            // 微信分享
            WeiXinShareContent weixinContent = new WeiXinShareContent();
            weixinContent.d(title);
            weixinContent.a(content);
            weixinContent.b(url);
            weixinContent.a(mediaImage);
            mController.setShareMedia(weixinContent);

            //朋友圈分享
            CircleShareContent circleMedia = new CircleShareContent();
            circleMedia.d(title);
            circleMedia.a(content);
            circleMedia.a(mediaImage);
            circleMedia.b(url);
            mController.setShareMedia(circleMedia);
            // Opening comes last, after every handler and content object has been set on
            // mController.
            mController.openShare(activity, false);
        }
    }
}
