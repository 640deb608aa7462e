/*
 * Shows messages from users the current user follows, paging backward through a pull-to-refresh
 * list. Each successful response for the followed-users path turns its messages array into
 * MessageItem entries. Depending on isRefresh, those entries replace or extend the list, and the
 * adapter's minimum message id is recorded in pageIndex. Load-more stays off until a full page
 * arrives.
 */
package com.iu.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ZalteZa.d.ResponseListener;
import com.ZalteZa.photo.StatActivity;
import com.androidquery.callback.AjaxStatus;
import com.external.maxwin.view.XListView;
import com.iu.adapter.IUMessageOutsideAdapter;
import com.iu.adapter.IUMessageOutsideAdapter.MessageItem;
import com.iu.config.ApiPaths;
import com.iu.config.MessageApi;
import com.iu.model.Status;
import com.iu.tech.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 关注页面
 * 
 */
public class IUDongTaiActivity extends StatActivity implements
		ResponseListener {

	MessageApi request;
	private XListView listView;
	private IUMessageOutsideAdapter adapter;
	private ArrayList<MessageItem> messages;

	/**
	 * Starts at 0; after each page it holds adapter.getMinMessageId(), so despite its name it is
	 * an id rather than a page count.
	 */
	int pageIndex;
	boolean isRefresh;
	private Context context;

	private Button leftButton;
	private Button rightButton;
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.iu_activity_dong_tai);
		context = this;

		request = new MessageApi(context);
		request.addResponseListener(this);

		pageIndex = 0;

		initView();
	}

	private void initView() {

		leftButton = (Button) findViewById(R.id.btn_titlebar_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setBackgroundResource(R.drawable.btn_back_selector);
		leftButton.setOnClickListener(new DongTaiCloseClickListener(this));

		rightButton = (Button) findViewById(R.id.btn_titlebar_right);
		rightButton.setVisibility(View.GONE);

		titleView = (TextView) findViewById(R.id.text_title);
		titleView.setText("我的关注");

		listView = (XListView) findViewById(R.id.xlv_activity_dong_tai);
		// Load-more starts off, so only pull-to-refresh works until a first page shows whether
		// more exists.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(new DongTaiRefreshListener(this), 1);
		messages = new ArrayList<MessageItem>();
		adapter = new IUMessageOutsideAdapter(context, messages,
				IUMessageOutsideAdapter.MODE_MY_FORWARD, false,
				findViewById(android.R.id.content));
		listView.setAdapter(adapter);
		listView.startRefresh();
	}

	@Override
	public void onResponse(String url, JSONObject json, AjaxStatus status)
			throws JSONException {

		if (Status.fromJson(json.optJSONObject("status")).succeed == 1) {
			JSONObject data = json.optJSONObject("data");

			if (url.endsWith(ApiPaths.followedUserMessagesPath)) {

				listView.stopRefresh();
				listView.stopLoadMore();

				JSONArray jMessages = data.optJSONArray("messages");
				if (isRefresh) {
					messages.clear();
				}
				// getJSONObject throws JSONException on a non-object entry. The exception
				// propagates out of onResponse, leaving the items added before it in the list
				// without notifying the adapter.
				for (int i = 0; i < jMessages.length(); i++) {
					JSONObject obj = jMessages.getJSONObject(i);
					messages.add(new MessageItem(obj));
				}

				adapter.notifyDataSetChanged();
				pageIndex = adapter.getMinMessageId();

				// 15 or more items enable load-more; 14 or fewer disable it, as with a final page
				// of 6.
				if (jMessages.length() < 15) {
					listView.setPullLoadEnable(false);
				} else {
					listView.setPullLoadEnable(true);
				}
				return;
			}
		} else {
			// On a failed status only the indicators are stopped; the list and pageIndex keep
			// their previous values.
			if (url.endsWith(ApiPaths.followedUserMessagesPath)) {
				listView.stopRefresh();
				listView.stopLoadMore();
				return;
			}
		}
	}

	/**
	 * The list's adapter registered itself on the bus when it was built; it goes with the screen.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		de.greenrobot.event.EventBus.getDefault().unregister(adapter);
	}
}
