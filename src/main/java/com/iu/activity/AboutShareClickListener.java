/*
 * Click handler that shares a fixed title, message and link through ShareHelper.share; the current
 * user's nickname is read at click time and inserted into the message.
 */
package com.iu.activity;

import android.view.View;

import com.iu.util.ShareHelper;

class AboutShareClickListener implements android.view.View.OnClickListener{
	
	final IUAboutMeActivity activity;
	
	AboutShareClickListener(IUAboutMeActivity activity){
		
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		ShareHelper.share(
				"学友圈-app", 
				"Hi，我是" + activity.userManager.nickname +",我正在使用学友圈，通过他可以查看最新的最全的校园通知、活动、比赛、讲座等等，还支持比赛活动报名组队,加入日程表呢,快点来加入吧!下载地址：http://www.campus-app.example",
				"http://www.campus-app.example", null);
	}
}
