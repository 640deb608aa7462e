/*
 * Clickable span that opens its stored address through an ACTION_VIEW intent, leaving the system
 * to choose the handling app. LinkTextFormatter puts it in place of plain URL spans.
 */
package com.iu.compoment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

public class UrlSpan extends ClickableSpan {
	private String url;
	private Context context;

	UrlSpan(Context context, String url) {
		this.url = url;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		Uri uri = Uri.parse(this.url);
		Intent webIntent = new Intent("android.intent.action.VIEW", uri);
		this.context.startActivity(webIntent);
	}
}
