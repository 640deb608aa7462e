package com.iu.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import com.ZalteZa.photo.StatActivity;
import com.external.maxwin.view.XListView;
import com.iu.adapter.ToDoListAdapter;
import com.iu.config.ApiPaths;
import com.iu.config.MessageApi2;
import com.iu.event.EventMessages;
import com.iu.model.Account;
import com.iu.model.ToDoItem;
import com.iu.tech.R;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * My schedule: the user's to-do items, loaded page by page (pages count from 1, 15 items each).
 * The items stored by the last first-page load show until the refresh replies.
 */
public class IUToDoListActivity extends StatActivity implements com.ZalteZa.d.ResponseListener {

	Context context;
	MessageApi2 todoController;

	/** The page asked for last. */
	int pageIndex;
	/** The last page that arrived; 0 before any. */
	int lastPageIndex;

	private Button leftButton;
	private Button rightButton;
	private TextView titleView;

	private XListView listView;
	private ArrayList<ToDoItem> items;
	private ToDoListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.iu_activity_to_do_list);
		context = this;

		todoController = new MessageApi2(context);
		todoController.addResponseListener(this);
		EventBus.getDefault().register(this);

		pageIndex = 1;
		lastPageIndex = 0;

		initViews();
	}

	private void initViews() {
		leftButton = (Button) findViewById(R.id.btn_titlebar_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setBackgroundResource(R.drawable.btn_back_selector);
		leftButton.setOnClickListener(new ToDoBackClickListener(this));

		rightButton = (Button) findViewById(R.id.btn_titlebar_right);
		rightButton.setVisibility(View.GONE);

		titleView = (TextView) findViewById(R.id.text_title);
		titleView.setText("我的日程");

		items = ToDoItem.findByUid(Account.getCurrent(context).uid, false);
		Collections.sort(items, new ToDoItem.RemindTimeComparator());

		listView = (XListView) findViewById(R.id.xlv_activity_to_do_list);
		// Loading more stays off until a full page arrives.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(new ToDoRefreshListener(this), 1);

		adapter = new ToDoListAdapter(context, items);
		listView.setAdapter(adapter);
		listView.startRefresh();
	}

	/**
	 * A to-do item was deleted (ReplyEvent) or its remind time changed (PositionEvent): the list
	 * is loaded again from the first page.
	 */
	public void onEventMainThread(EventMessages.ReplyEvent event) {
		listView.startRefresh();
	}

	public void onEventMainThread(EventMessages.PositionEvent event) {
		listView.startRefresh();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onResponse(String url, JSONObject response, com.androidquery.callback.AjaxStatus status)
			throws JSONException {
		if (!url.endsWith(ApiPaths.toDoListPath)) {
			return;
		}
		listView.stopRefresh();
		listView.stopLoadMore();

		JSONObject data = response.optJSONObject("data");
		JSONArray todoJson = data == null ? null : data.optJSONArray("to_do_list");
		if (todoJson == null) {
			return;
		}
		ArrayList<ToDoItem> page = ToDoItem.fromJsonArray(todoJson, false);
		// The first page replaces the list; later pages are appended.
		if (pageIndex == 1) {
			items.clear();
			// The first page's sync deleted the alarm rows too; the not-done list sets them again.
			todoController.loadTodoList();
		}
		items.addAll(page);
		lastPageIndex = pageIndex;
		listView.setPullLoadEnable(page.size() >= 15);
		adapter.notifyDataSetChanged();
	}
}
