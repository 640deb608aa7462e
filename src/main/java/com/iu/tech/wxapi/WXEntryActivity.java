package com.iu.tech.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 封装友盟回调处理方法
 */
public class WXEntryActivity extends WXCallbackActivity {
}
