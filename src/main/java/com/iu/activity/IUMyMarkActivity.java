/*
 * Shows the signed-in user's marked messages in a pull-to-refresh list. onCreate connects a
 * MessageApi whose replies come back to onResponse, registers on EventBus, and then initViews
 * builds the list and starts the first load. onResponse handles only replies for the
 * marked-messages path. A successful reply fills the shared items list, records markId, and turns
 * load-more on or off by page size. A SwitchEvent starts the same reload, and onDestroy
 * unregisters both the screen and the adapter.
 */
package com.iu.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import de.greenrobot.event.EventBus;
import com.external.maxwin.view.XListView;
import com.iu.adapter.IUMessageOutsideAdapter;
import com.iu.model.Status;
import com.iu.event.EventMessages.SwitchEvent;
import com.iu.config.ApiPaths;
import com.iu.config.MessageApi;
import com.iu.tech.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IUMyMarkActivity extends com.ZalteZa.photo.StatActivity implements com.ZalteZa.d.ResponseListener {

	private Context context;
	private Button leftButton;
	private Button rightButton;
	private TextView titleView;

	MessageApi requestHelper;
	/**
	 * Paging cursor. It is 0 until the first successful page; after each page it takes the
	 * smallest mark id the adapter holds.
	 */
	int markId;

	private IUMessageOutsideAdapter adapter;
	private XListView listView;
	private ArrayList<IUMessageOutsideAdapter.MessageItem> items;
	
	/**
	 * When true, a successful reply replaces the list rather than appending to it. An empty reply
	 * then also shows the empty-list toast.
	 */
	boolean isRefresh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.iu_activity_my_marked_activity);
		context = this;

		requestHelper = new MessageApi(context);
		requestHelper.addResponseListener(this);
		EventBus.getDefault().register(this);

		markId = 0;

		initViews();
	}

	private void initViews() {

		leftButton = (Button) this.findViewById(R.id.btn_titlebar_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setBackgroundResource(R.drawable.btn_back_selector);
		leftButton.setOnClickListener(new MyMarkFinishClickListener(this));

		rightButton = (Button) this.findViewById(R.id.btn_titlebar_right);
		rightButton.setVisibility(View.GONE);

		titleView = (TextView) this.findViewById(R.id.text_title);
		titleView.setText("我的收藏");

		listView = (XListView) this.findViewById(R.id.xlv_activity_my_mark);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(new MyMarkRefreshListener(this), 1);

		items = new ArrayList<IUMessageOutsideAdapter.MessageItem>();
		// The adapter is built over the same items list that onResponse clears and fills, so
		// notifyDataSetChanged is enough to redraw it.
		adapter = new IUMessageOutsideAdapter(context,
				items,
				IUMessageOutsideAdapter.MODE_MY_MARK,
				false,
				findViewById(android.R.id.content));
		listView.setAdapter(adapter);
		// Starts the first load at once, so the screen opens already fetching.
		listView.startRefresh();
	}

	public void onEventMainThread(SwitchEvent event) {
		listView.startRefresh();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		EventBus.getDefault().unregister(adapter);
	}

	@Override
	public void onResponse(String methodName, JSONObject response,
			com.androidquery.callback.AjaxStatus error) throws JSONException {

		Status status = Status.fromJson(response.optJSONObject("status"));

		// Any other status falls to the else branch, which only ends the loading indicators and
		// leaves the list as it was.
		if (status.succeed == 1) {

			JSONObject dataJson = response.optJSONObject("data");

			if (methodName.endsWith(ApiPaths.myMarkedMessagesPath)) {

				// Both indicators are stopped because the reply may answer either a
				// pull-to-refresh or a load-more.
				listView.stopRefresh();
				listView.stopLoadMore();

				JSONArray messagesJson = dataJson.optJSONArray("messages");

				if (isRefresh) {
					items.clear();
				}

				for (int i = 0; i < messagesJson.length(); i++) {

					JSONObject item = messagesJson.getJSONObject(i);

					items.add(new IUMessageOutsideAdapter.MessageItem(item));
				}

				adapter.notifyDataSetChanged();
				// Read after the new items are added, so the cursor points past the oldest mark
				// now shown.
				markId = adapter.getMinMarkId();

				Log.i("s mark_id", markId + "");

				// A short page means there is nothing older to fetch. For example, 14 messages
				// turn load-more off, while 15 or more keep it on.
				if (messagesJson.length() < 15) {
					listView.setPullLoadEnable(false);
				} else {
					listView.setPullLoadEnable(true);
				}

				if (isRefresh && messagesJson.length() == 0) {
					Toast toast = Toast.makeText(context, "你还没有收藏哟！",
							Toast.LENGTH_LONG);
					toast.show();
				}

			}
		}

		else {
			// A failed reply must still end the spinners, or the list would stay in its loading
			// state.
			if (methodName.endsWith(ApiPaths.myMarkedMessagesPath)) {

				listView.stopRefresh();
				listView.stopLoadMore();

			}
		}
	}

}
