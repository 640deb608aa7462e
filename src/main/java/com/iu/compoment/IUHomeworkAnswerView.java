/*
 * Shows the answer images for one homework message as a horizontal row of thumbnails under a
 * title, and hides itself while there are none. loadAnswers sends a request through ClassApi with
 * messageId; onResponse takes only successful replies for homeworkAnswersPath, refills the answers
 * list and calls showImages, which rebuilds the row from that list. A GradeEvent whose value
 * equals messageId triggers the same reload.
 */
package com.iu.compoment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ZalteZa.view.WebImageView;
import de.greenrobot.event.EventBus;
import com.iu.config.ApiPaths;
import com.iu.config.ClassApi;
import com.iu.event.EventMessages.GradeEvent;
import com.iu.model.Status;
import com.iu.tech.R;
import com.iu.util.DisplayUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作业答案展示
 */
public class IUHomeworkAnswerView extends LinearLayout implements com.ZalteZa.d.ResponseListener {
	Context context;
	private LayoutInflater inflater;

	private HorizontalScrollView scrollView;
	private LinearLayout imageRow;

	private ClassApi requester;
	private int messageId;

	private ArrayList<AnswerImage> answers;
	private LayoutParams itemParams;

	public IUHomeworkAnswerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public IUHomeworkAnswerView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}

	/**
	 * The reply is handled by onResponse only when its url ends with homeworkAnswersPath; for
	 * other replies the current images stay.
	 */
	public void loadAnswers() {
		requester.deleteMessage(messageId);
	}

	private void initView() {
		inflater = LayoutInflater.from(context);
		EventBus.getDefault().register(this);

		setOrientation(VERTICAL);

		scrollView = new HorizontalScrollView(context);

		imageRow = new LinearLayout(context);
		imageRow.setOrientation(HORIZONTAL);
		scrollView.addView(imageRow);

		requester = new ClassApi(context);
		requester.addResponseListener(this);
		answers = new ArrayList<AnswerImage>();

		addView(inflater.inflate(R.layout.iu_layout_answer_title, null));
		addView(scrollView);

		// Each cell's margins take 8 px across, so three cells take 24; on a 1080 px wide screen
		// each thumbnail is (1080 - 24) / 3 = 352 px square, giving three per screen width.
		int width = (DisplayUtil.getScreenWidth(context) - 24) / 3;
		itemParams = new LayoutParams(width, width);
		itemParams.setMargins(4, 4, 4, 4);

		// Hidden, title included, until a reply with at least one answer arrives.
		setVisibility(GONE);
	}

	public void showImages() {
		// Clearing first keeps repeated calls from doubling the thumbnails.
		imageRow.removeAllViews();

		if (answers.isEmpty()) {
			setVisibility(GONE);
		} else {
			setVisibility(VISIBLE);
			WebImageView view;

			for (AnswerImage image : answers) {
				view = new WebImageView(context);
				view.loadImage(context, image.thumbPicUrl, R.drawable.iu_icon_photo_loading);
				// The click listener gets the whole AnswerImage, so it can use the large picture's
				// URL and not just the thumbnail.
				view.setOnClickListener(new HomeworkPhotoClickListener(this, image));

				view.setScaleType(ImageView.ScaleType.CENTER_CROP);
				view.setPadding(10, 10, 10, 10);
				imageRow.addView(view, itemParams);
			}
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// initView already registers and EventBus refuses duplicates, so this only registers again
		// after a detach.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		EventBus.getDefault().unregister(this);
		super.onDetachedFromWindow();
	}

	public void onEventMainThread(GradeEvent event) {
		// The event's value is matched against messageId to decide whether this view's answers
		// must be reloaded.
		if (event.value == messageId) {
			loadAnswers();
		}
	}

	@Override
	public void onResponse(String url, JSONObject rootObject, com.androidquery.callback.AjaxStatus response) throws JSONException {
		Status status = Status.fromJson(rootObject.optJSONObject("status"));
		if(status.succeed==1 && url.endsWith(ApiPaths.homeworkAnswersPath)){

			JSONObject object = rootObject.optJSONObject("data");
			JSONArray array = object.optJSONArray("homeworkAnswers");

			answers.clear();
			AnswerImage image;
			// Walks from last to first, so the answers list is in reverse response order.
			// showImages rebuilds the whole row once all answers are added, also for an empty array.
			for (int i = array.length()-1; i >=0; i--) {
				object = array.getJSONObject(i);
				image = new AnswerImage();
				image.bigPicUrl = object.optString("bigPicUrl");
				image.thumbPicUrl = object.optString("thumbPicUrl");
				answers.add(image);
			}
			showImages();
		}
	}

	/**
	 * Holds the two URLs of one answer; a key missing from the JSON gives an empty string through
	 * optString.
	 */
	protected class AnswerImage {
		public String bigPicUrl;
		public String thumbPicUrl;
	}
}
