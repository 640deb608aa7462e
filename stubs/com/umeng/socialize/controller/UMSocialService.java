// Part of a plain stand-in for the social share service (an outside service with no served
// library): collects what to share and opens a simple share panel that lists the offered
// platforms and the text. Choosing a platform only says that sharing is not connected; nothing is
// sent anywhere.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.ShareContent;
import com.umeng.socialize.media.UMediaObject;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class UMSocialService {
	private String shareText;
	private UMediaObject shareMedia;
	private final Map<SHARE_MEDIA, ShareContent> platformContents = new EnumMap<SHARE_MEDIA, ShareContent>(SHARE_MEDIA.class);

	UMSocialService() {
	}

	public SocializeConfig getConfig() {
		return SocializeConfig.getSocializeConfig();
	}

	/** The text shared to platforms that have no content of their own. */
	public void setShareContent(String text) {
		shareText = text;
	}

	/** A platform's own content is kept for that platform; any other media is shared everywhere. */
	public void setShareMedia(UMediaObject media) {
		if (media instanceof ShareContent) {
			platformContents.put(((ShareContent) media).getPlatform(), (ShareContent) media);
		} else {
			shareMedia = media;
		}
	}

	public void openShare(final Activity activity, boolean forceLogin) {
		final List<SHARE_MEDIA> platforms = getConfig().getPlatforms();
		final float density = activity.getResources().getDisplayMetrics().density;
		int padding = (int) (16 * density);

		LinearLayout panel = new LinearLayout(activity);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setPadding(padding, padding, padding, padding);
		TextView textView = new TextView(activity);
		textView.setText(describe());
		panel.addView(textView);

		final AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("分享到").setView(panel)
				.setNegativeButton("取消", (DialogInterface.OnClickListener) null).create();
		for (final SHARE_MEDIA platform : platforms) {
			TextView item = new TextView(activity);
			item.setText(platform.getDisplayName());
			item.setTextSize(18);
			item.setPadding(0, padding / 2, 0, padding / 2);
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					Toast.makeText(activity, "未接入分享服务，无法分享到" + platform.getDisplayName(), Toast.LENGTH_SHORT).show();
				}
			});
			panel.addView(item);
		}
		dialog.show();
	}

	/** The share's title, text and link, as the panel shows them. */
	private String describe() {
		StringBuilder text = new StringBuilder(shareText == null ? "" : shareText);
		// All platform contents are built from the same title, text and link; any one shows them.
		for (ShareContent content : platformContents.values()) {
			if (shareText == null && content.getTitle() != null) {
				text.append(content.getTitle());
			}
			if (content.getText() != null) {
				text.append('\n').append(content.getText());
			}
			if (content.getTargetUrl() != null) {
				text.append('\n').append(content.getTargetUrl());
			}
			break;
		}
		return text.toString();
	}
}
