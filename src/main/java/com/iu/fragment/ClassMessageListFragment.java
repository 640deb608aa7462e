/*
 * Shows a pull-to-refresh list of messages from the conditionMessages endpoint, filtered by a
 * string built from the current account's univsId. onActivityCreated creates a MessageApi,
 * registers this fragment for its responses, builds the filter and then calls initViews, which
 * installs a ClassMessageListPullListener and starts the first refresh. That listener sets
 * refreshing and sends filterMessages with either 0 or pageCount. onResponse then replaces or
 * extends the list, moves the pageCount cursor and enables load-more only after a full page.
 */
package com.iu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.external.maxwin.view.XListView;
import com.iu.adapter.IUMessageOutsideAdapter;
import com.iu.adapter.IUMessageOutsideAdapter.MessageItem;
import com.iu.config.ApiPaths;
import com.iu.config.MessageApi;
import com.iu.event.FlagEvents;
import com.iu.model.Account;
import com.iu.model.Status;
import com.iu.tech.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassMessageListFragment extends BaseFragment implements com.ZalteZa.d.ResponseListener{
	private XListView listView;
	private ArrayList<MessageItem> messages;
	private IUMessageOutsideAdapter adapter;
	/**
	 * Set by the pull listener before each request: true for a refresh from 0, false for a
	 * load-more. onResponse reads it to decide whether to clear the list first.
	 */
	boolean refreshing;
	/**
	 * Load-more cursor: the adapter's getMinMessageId() after the last response, passed back to
	 * filterMessages.
	 */
	int pageCount;
	String classId;
	MessageApi presenter;
	private Account userInfo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.iu_fragment_message, null);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		context = this.getActivity();
		presenter = new MessageApi(context);
		presenter.addResponseListener(this);
		userInfo = Account.getCurrent(context);
		// filter condition for the message request
		classId = userInfo.univsId+"||12|";
		// Must run after presenter and classId are set, because the pull listener it installs
		// reads both when a refresh fires.
		initViews();
	}
	private void initViews(){
		listView =(XListView)this.getView().findViewById(R.id.xlv_fragment_message);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(new ClassMessageListPullListener(this), 1);
		messages = new ArrayList<MessageItem>();
		adapter = new IUMessageOutsideAdapter(context, messages, IUMessageOutsideAdapter.MODE_FORWARD, false,this.getView().findViewById(android.R.id.content));
		listView.setAdapter(adapter);
		listView.startRefresh();
	}
	@Override
	public void onResponse(String url, JSONObject response, com.androidquery.callback.AjaxStatus rawResponse) throws JSONException {
		// Both indicators stop before the status check, so a failed or unrelated response still
		// ends the spinner.
		listView.stopRefresh();
		listView.stopLoadMore();
		Status status = Status.fromJson(response.optJSONObject("status"));
		// Any status other than succeed == 1 leaves the list as it was.
		if(status.succeed == 1){
			JSONObject data = response.optJSONObject("data");
			// Only responses for the conditionMessages path change the list; other URLs reaching
			// this listener are ignored.
			if(url.endsWith(ApiPaths.conditionMessagesPath)){
				JSONArray jsons = data.optJSONArray("messages");
				if(refreshing){
					messages.clear();
					// Sticky, so a subscriber that registers on the default bus later still
					// receives this LoginStateEvent(false).
					de.greenrobot.event.EventBus.getDefault().postSticky(new FlagEvents.LoginStateEvent(false));
				}
				for(int i=0;i<jsons.length();i++){
					JSONObject json = jsons.getJSONObject(i);
					messages.add(new MessageItem(json));
				}
				adapter.notifyDataSetChanged();
				// Read after the new items are appended, so the cursor covers the whole list
				// including this page.
				pageCount = adapter.getMinMessageId();
				// Load-more stays on only for a full page: 15 or more items enable it, and 14 or
				// fewer disable it.
				listView.setPullLoadEnable((jsons.length()>=15) ? true:false);
			}
		}
	}

	/**
	 * The list's adapter was built with this view and registered itself on the bus; it goes with it.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		de.greenrobot.event.EventBus.getDefault().unregister(adapter);
	}
}
