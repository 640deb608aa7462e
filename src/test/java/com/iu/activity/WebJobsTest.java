/*
 * Follows a link from a message page into WebActivity and works its back, forward, refresh and
 * return buttons. Robolectric's web view loads nothing and fires no link events, so tapLink calls
 * the installed WebViewClient by hand and the test adds history entries to the shadow itself. The
 * message content embeds an anchor to one backend page, and a second backend page serves as the
 * next link.
 */
package com.iu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.iu.start.AppDriver;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {
	private AppDriver app;

	@After
	public void stop() {
		app.stop();
	}

	/** A tap on a link of the page the view shows, as the view reports it to its client. */
	private void tapLink(String viewId, String url) {
		WebView view = (WebView) app.find(viewId);
		// The client that the activity installed decides how the URL is handled; settle lets any
		// activity it starts come up.
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
		app.settle();
	}

	@Test
	public void aLinkInAMessageOpensTheWebPage() throws Exception {
		app = new AppDriver();
		JSONObject session = app.register("13800000001", "abc123", "小明").getJSONObject("session");
		String lecture = app.backend.url() + "/message/3";
		String news = app.backend.url() + "/message/2";
		int id = app.post("/Home/IUStudentBusiness/publishMessage", new JSONObject().put("session", session).put("title", "讲座通知")
				.put("content", "详情见 <a href=\"" + lecture + "\">这里</a>").put("label", "1")).getJSONObject("data").getInt("message_id");
		app.loginAs("13800000001", "abc123");
		app.open(new Intent(app.app, IUMessageActivity.class).putExtra(IUMessageActivity.EXTRA_MESSAGE_ID, id));
		tapLink("webview_activity_message", lecture);
		assertEquals(WebActivity.class, app.current().getClass());
		ShadowWebView page = shadowOf((WebView) app.find("webview_web_activity"));
		assertEquals(lecture, page.getLastLoadedUrl());
		app.click("后退");
		// With nothing in history yet, back only shows the no-previous-page toast.
		assertEquals("没有上一页!", app.newToast());
		// The page engine keeps the history (Robolectric's web view has none of its own).
		page.pushEntryToHistory(lecture);
		tapLink("webview_web_activity", news);
		assertEquals(news, page.getLastLoadedUrl());
		page.pushEntryToHistory(news);
		app.click("后退");
		assertEquals(lecture, ((WebView) app.find("webview_web_activity")).getUrl());
		app.click("前进");
		assertEquals(news, ((WebView) app.find("webview_web_activity")).getUrl());
		app.click("刷新");
		// The single refresh tap counts as exactly one reload.
		assertEquals(1, page.getReloadInvocations());
		app.click("返回");
		assertEquals(IUMessageActivity.class, app.current().getClass());
	}
}
