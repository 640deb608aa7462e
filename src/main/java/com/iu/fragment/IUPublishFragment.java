/*
 * Lists messages from the someoneMessages endpoint for one classId, using the adapter's
 * MODE_MY_FORWARD. The id arrives through the constructor and is kept in the arguments bundle,
 * which onActivityCreated reads back. onActivityCreated creates a MessageApi, registers for its
 * responses and for EventBus events, and then calls initViews, which installs a
 * PublishFragmentPullListener and starts a refresh. Each GroupRefreshEvent restarts that refresh.
 * onResponse clears or appends according to refreshing and moves the pageCount cursor.
 */
package com.iu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.external.maxwin.view.XListView;
import com.iu.adapter.IUMessageOutsideAdapter;
import com.iu.adapter.IUMessageOutsideAdapter.MessageItem;
import com.iu.config.ApiPaths;
import com.iu.config.MessageApi;
import com.iu.event.EventMessages;
import com.iu.model.Status;
import com.iu.tech.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IUPublishFragment extends BaseFragment implements com.ZalteZa.d.ResponseListener{
	private XListView listView;
	private ArrayList<MessageItem> messages;
	private IUMessageOutsideAdapter adapter;
	/**
	 * Load-more cursor, set from the adapter's getMinMessageId() after each response and passed to
	 * shareToUser.
	 */
	int pageCount;
	/**
	 * Set by the pull listener: true for a refresh from 0, false for a load-more. onResponse
	 * clears the list only when it is true.
	 */
	boolean refreshing;
	String classId;
	MessageApi presenter;
	/**
	 * Stores the id in the arguments as well as the field, because an instance built through the
	 * empty constructor only gets it back from there.
	 */
	public IUPublishFragment(String classId){
		this.classId = classId;
		Bundle arguments = new Bundle();
		arguments.putString("classId", classId);
		setArguments(arguments);
	}

	/**
	 * Used by the system when it builds the fragment again; classId then comes from the arguments.
	 */
	public IUPublishFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.iu_fragment_message, null);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Takes classId from the arguments and overwrites the constructor's value. getArguments()
		// returns null for an instance that was never given arguments.
		classId = getArguments().getString("classId");
		context = this.getActivity();
		presenter = new MessageApi(context);
		presenter.addResponseListener(this);
		// The check prevents registering twice, which EventBus rejects with an exception. The
		// registration lasts until onDestroy, so onActivityCreated can run again while it is still
		// active.
		if (!de.greenrobot.event.EventBus.getDefault().isRegistered(this))
			de.greenrobot.event.EventBus.getDefault().register(this);
		initViews();
	}
	private void initViews(){
		listView =(XListView)this.getView().findViewById(R.id.xlv_fragment_message);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(new PublishFragmentPullListener(this), 1);
		messages = new ArrayList<MessageItem>();
		adapter = new IUMessageOutsideAdapter(context, messages, IUMessageOutsideAdapter.MODE_MY_FORWARD, false,this.getView().findViewById(android.R.id.content));
		listView.setAdapter(adapter);
		listView.startRefresh();
	}
	public ListView getListView(){
		return listView;
	}
	/**
	 * EventBus calls this on the main thread for each GroupRefreshEvent; the refresh goes through
	 * the pull listener and reloads from 0.
	 */
	public void onEventMainThread(EventMessages.GroupRefreshEvent e){
		listView.startRefresh();
	}
	/**
	 * The list's adapter was built with this view and registered itself on the bus; it goes with it.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		de.greenrobot.event.EventBus.getDefault().unregister(adapter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onActivityCreated, so the fragment keeps receiving
		// GroupRefreshEvent across view recreation until it is destroyed.
		de.greenrobot.event.EventBus.getDefault().unregister(this);
	}
	@Override
	public void onResponse(String url, JSONObject response, com.androidquery.callback.AjaxStatus rawResponse) throws JSONException {
		// Both indicators stop before the status check, so a failed response still ends the
		// spinner.
		listView.stopRefresh();
		listView.stopLoadMore();
		Status status = Status.fromJson(response.optJSONObject("status"));
		if(status.succeed == 1){
			JSONObject data = response.optJSONObject("data");
			// Only the someoneMessages path updates the list, and any other URL is ignored.
			if(url.endsWith(ApiPaths.someoneMessagesPath)){
				JSONArray jsons = data.optJSONArray("messages");
				if(refreshing)messages.clear();
				for(int i=0;i<jsons.length();i++){
					messages.add(new MessageItem(jsons.getJSONObject(i)));
				}
				pageCount = adapter.getMinMessageId();
				adapter.notifyDataSetChanged();
				// Load-more stays on only when this page held 15 or more items; 14 or fewer mark
				// the end.
				listView.setPullLoadEnable((jsons.length()>=15) ? true:false);
			}
		}
	}
}
