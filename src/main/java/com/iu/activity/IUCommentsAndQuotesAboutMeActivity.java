/*
 * Lists comments and quotes addressed to the signed-in user in a pull-to-refresh list. Cached
 * items for the user's uid are shown first, then a refresh is started. Server pages from
 * MessageApi arrive in onResponse, which replaces or extends the list and updates two stored
 * marks. The activity is registered on the EventBus between onCreate and onDestroy, so reply
 * events can open the comment bar's reply input.
 */
package com.iu.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ZalteZa.d.ResponseListener;
import com.ZalteZa.photo.BaseFragment;
import de.greenrobot.event.EventBus;
import com.androidquery.callback.AjaxStatus;
import com.external.maxwin.view.XListView;
import com.iu.adapter.AboutMeAdapter;
import com.iu.compoment.IUCommentBar;
import com.iu.config.ApiPaths;
import com.iu.config.MessageApi;
import com.iu.event.EventMessages;
import com.iu.model.AboutMeMessage;
import com.iu.model.Account;
import com.iu.model.Status;
import com.iu.tech.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 关于我的评论Activity
 * 
 */
public class IUCommentsAndQuotesAboutMeActivity extends BaseFragment implements
		ResponseListener {

	XListView listView;
	Context context;
	/**
	 * When true, the next matching response replaces the list instead of appending to it, and it
	 * also updates the second mark.
	 */
	boolean isRefresh;
	MessageApi commentsRequest;
	private AboutMeAdapter adapter;
	private ArrayList<AboutMeMessage> comments;
	Account userSession;

	private Button leftButton;
	private Button rightButton;
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.iu_activity_comments_and_quotes_about_me);
		context = this;

		userSession = Account.getCurrent(context);

		commentsRequest = new MessageApi(context);
		commentsRequest.addResponseListener(this);

		// Registered before initView starts the first refresh. onDestroy unregisters it, since the
		// default bus would otherwise keep delivering events to a destroyed activity.
		EventBus.getDefault().register(this);

		initView();
	}

	private void initView() {

		leftButton = (Button) findViewById(R.id.btn_titlebar_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setBackgroundResource(R.drawable.btn_back_selector);
		leftButton.setOnClickListener(new CommentsCloseListener(this));

		rightButton = (Button) findViewById(R.id.btn_titlebar_right);
		rightButton.setVisibility(View.GONE);

		titleView = (TextView) findViewById(R.id.text_title);
		titleView.setText("给我的评论");

		listView = (XListView) findViewById(R.id.xlv_activity_comments_and_quotes_about_me);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(new CommentsRefreshListener(this), 0);

		comments = AboutMeMessage.listByLocalUid(userSession.uid);
		// With no cached items, the first mark is reset to an empty string and load-more stays off
		// until a server page arrives.
		if (comments.size() == 0) {
			AboutMeMessage.setFirstMark(context, userSession.uid, "");
			listView.setPullLoadEnable(false);
		} else {
			listView.setPullLoadEnable(true);
		}

		adapter = new AboutMeAdapter(context, comments);
		listView.setAdapter(adapter);
		commentBar = (IUCommentBar) findViewById(R.id.comment_bar_activity_comment_and_quote_about_me);
		listView.startRefresh();
	}

	@Override
	public void onResponse(String url, JSONObject json, AjaxStatus status)
			throws JSONException {

		if (url.endsWith(ApiPaths.commentsAndQuotesAboutMePath)) {
			// Both indicators are stopped before the status check, so a failed response still ends
			// the refresh or load-more spinner.
			listView.stopRefresh();
			listView.stopLoadMore();

			if (Status.fromJson(json.optJSONObject("status")).succeed == 1) {
				JSONArray jMessages = json.optJSONObject("data").optJSONArray("comment_or_quote");

				ArrayList<AboutMeMessage> morelist = AboutMeMessage
						.listFromJson(userSession.uid, jMessages);
				// A page with fewer than 15 items is treated as the last one. For example, 9 items
				// turn load-more off, while 15 leave it as it was.
				if (jMessages.length() < 15) {
					listView.setPullLoadEnable(false);
				}
				if (isRefresh) {
					comments.clear();
				}
				comments.addAll(morelist);
				// The second mark takes the adapter's oldest key only after a refresh, once the
				// list has been replaced. The first mark follows the newest key after every
				// successful page.
				if (isRefresh) {
					AboutMeMessage.setSecondMark(context, userSession.uid,
							adapter.getOldestKey());
				}
				adapter.notifyDataSetChanged();
				AboutMeMessage.setFirstMark(context, userSession.uid,
						adapter.getNewestKey());
			}
		}
	}

	// 统一处理 回复 内容传递消息

	public void onEventMainThread(EventMessages.ResultEvent result) {

		// EventBus calls onEventMainThread on the main thread, so the comment bar can be updated
		// directly here.
		commentBar.showReplyInput(result.code, result.data, result.message);
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

}
