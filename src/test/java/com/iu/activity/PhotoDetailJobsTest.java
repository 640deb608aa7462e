/*
 * Opens a seeded message in IUMessageActivity, taps its first picture to reach
 * PhotoDetailActivity, saves the picture twice and taps the big image to return. The message id is
 * that of the first message matching the condition string "1||1|". The first save's toast carries
 * the file path after its fixed prefix, and that path must name an existing file. The second save
 * only gets the already-saved toast.
 */
package com.iu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.iu.start.AppDriver;

import java.io.File;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoDetailJobsTest {
	private AppDriver app;

	@After
	public void stop() {
		app.stop();
	}

	@Test
	public void aPictureFullSizeAndSaved() throws Exception {
		app = new AppDriver();
		JSONObject session = app.register("13800000001", "abc123", "小明").getJSONObject("session");
		int news = app.post("/Home/IUMessageBusiness/getMessageBaseOnCondition", new JSONObject().put("session", session)
				.put("message_id", 0).put("condition_string", "1||1|")).getJSONObject("data").getJSONArray("messages")
				.getJSONObject(0).getInt("message_id");
		app.loginAs("13800000001", "abc123");
		app.open(new Intent(app.app, IUMessageActivity.class).putExtra(IUMessageActivity.EXTRA_MESSAGE_ID, news));
		((ViewGroup) app.find("img_contain_activity_message")).getChildAt(0).performClick();
		// settle lets the newly started activity come to the front before it is checked.
		app.settle();
		System.out.println(app.describe());
		assertEquals(PhotoDetailActivity.class, app.current().getClass());
		app.click("保存");
		String saved = app.newToast();
		System.out.println(saved);
		// Cutting the toast's prefix leaves the path of the saved file.
		assertTrue(new File(saved.substring("图片保存在".length())).isFile());
		app.click("保存");
		assertEquals("您已经保存过啦!", app.newToast());
		app.click("photo_detail_bigImage");
		assertEquals(IUMessageActivity.class, app.current().getClass());
	}
}
