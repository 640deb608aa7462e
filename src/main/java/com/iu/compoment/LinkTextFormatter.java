/*
 * Makes links and images in a TextView's spanned text clickable. URL spans are swapped for
 * UrlSpan, and image spans get a PhotoSpan over the same range. Relative addresses are prefixed
 * with ApiQuery.webBaseUrl(), and the rebuilt text is set back on the view.
 */
package com.iu.compoment;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

public class LinkTextFormatter {
	public static void linkifyText(Context context, TextView view) {
		view.setMovementMethod(LinkMovementMethod.getInstance());
		CharSequence text = view.getText();
		// Text without spans is left as it is, though the movement method is still installed.
		if ((text instanceof Spannable)) {
			// Spans and their positions are read from the original ss while edits go to the copy
			// ssb, so removing spans never shifts the offsets being read.
			SpannableStringBuilder ssb = new SpannableStringBuilder(text);
			int end = text.length();
			Spannable ss = (Spannable) view.getText();
			URLSpan[] urls = ss.getSpans(0, end, URLSpan.class);
			if (urls.length != 0) {
				for (URLSpan span : urls) {
					String link = span.getURL();
					Object span2 = null;
					if (link.indexOf("http://") == 0 || link.indexOf("https://") == 0) {
						span2 = new UrlSpan(context, link);
					} else {
						// relative links are resolved against the framework's base address
						span2 = new UrlSpan(context, com.ZalteZa.d.ApiQuery.webBaseUrl() + link);
					}
					ssb.setSpan(span2, ss.getSpanStart(span),
							ss.getSpanEnd(span), 17);
					ssb.removeSpan(span);
				}
			}
			ImageSpan[] imageSpans = ss.getSpans(0, end,
					ImageSpan.class);
			if (imageSpans.length != 0) {
				ImageSpan[] images;
				int j = (images = imageSpans).length;
				for (int i = 0; i < j; i++) {
					ImageSpan span = images[i];
					String url = span.getSource();
					Object span2 = null;
					if (url.indexOf("http://") == 0 || url.indexOf("https://") == 0) {
						span2 = new PhotoSpan(context, url);
					} else {
						span2 = new PhotoSpan(context, com.ZalteZa.d.ApiQuery.webBaseUrl() + url);
					}
					// The ImageSpan itself is kept, so the picture still draws and the PhotoSpan
					// only adds the click.
					ssb.setSpan(span2, ss.getSpanStart(span),
							ss.getSpanEnd(span), 17);
				}
			}
			view.setText(ssb);
		}
	}
}
