package com.iu.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ZalteZa.photo.StatActivity;
import com.external.maxwin.view.XListView;
import com.iu.adapter.NewsAdapter;
import com.iu.config.ApiPaths;
import com.iu.config.NewsLoader;
import com.iu.model.Account;
import com.iu.model.SystemNews;
import com.iu.tech.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * System news for the current account, newest first. The news stored by the last refresh show
 * until the refresh replies; load more continues below the smallest news id shown.
 */
public class IUSystemNewsActivity extends StatActivity implements com.ZalteZa.d.ResponseListener {

	Context context;
	NewsLoader newsController;
	Account dataManager;
	/** True while the request in flight is a refresh, which replaces the list. */
	boolean refreshing;

	private Button leftButton;
	private Button rightButton;
	private TextView titleView;

	private XListView listView;
	private ArrayList<SystemNews> newsList;
	private NewsAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.iu_activity_systemnews);
		context = this;

		dataManager = Account.getCurrent(context);
		newsController = new NewsLoader(context);
		newsController.addResponseListener(this);

		initViews();
	}

	private void initViews() {
		leftButton = (Button) findViewById(R.id.btn_titlebar_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setBackgroundResource(R.drawable.btn_back_selector);
		leftButton.setOnClickListener(new NewsBackClickListener(this));

		rightButton = (Button) findViewById(R.id.btn_titlebar_right);
		rightButton.setVisibility(View.GONE);

		titleView = (TextView) findViewById(R.id.text_title);
		titleView.setText("系统消息");

		newsList = SystemNews.findByUid(dataManager.uid);

		listView = (XListView) findViewById(R.id.xlv_iusystemnewsactivity_news);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(new NewsRefreshListener(this), 1);

		adapter = new NewsAdapter(context, newsList);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		listView.startRefresh();
	}

	@Override
	public void onResponse(String url, JSONObject response, com.androidquery.callback.AjaxStatus status)
			throws JSONException {
		if (!url.endsWith(ApiPaths.systemNewsPath)) {
			return;
		}
		listView.stopRefresh();
		listView.stopLoadMore();

		JSONObject data = response.optJSONObject("data");
		JSONArray newsJson = data == null ? null : data.optJSONArray("news");
		if (newsJson == null) {
			return;
		}
		if (refreshing) {
			newsList.clear();
		}
		for (int i = 0; i < newsJson.length(); i++) {
			newsList.add(SystemNews.fromJson(dataManager.uid, newsJson.getJSONObject(i)));
		}
		// 15 news make a page; a shorter page is the last one.
		listView.setPullLoadEnable(newsJson.length() >= 15);
		adapter.notifyDataSetChanged();
		// The smallest id shown is where load more continues.
		if (newsList.size() > 0) {
			SystemNews.saveLastSmallestNewsId(context, dataManager.uid, adapter.getLastId());
		}
	}
}
