/*
 * Lists messages from the classMessages endpoint through a ClassApi, using the adapter's
 * MODE_MY_FORWARD. onActivityCreated creates the ClassApi, registers this fragment for its
 * responses and calls initViews, which installs a PublishListPullListener and starts the first
 * refresh. That listener sets refreshing and requests from 0 or from pageCount. onResponse clears
 * or appends accordingly, updates pageCount and allows load-more only after a full page.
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
import com.iu.config.ClassApi;
import com.iu.model.Status;
import com.iu.tech.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublishListFragment extends BaseFragment implements com.ZalteZa.d.ResponseListener{
	private XListView listView;
	private ArrayList<MessageItem> messages;
	private IUMessageOutsideAdapter adapter;
	ClassApi presenter;
	/**
	 * Cursor for the next load-more, taken from the adapter's getMinMessageId() once each page is
	 * added.
	 */
	int pageCount;
	/**
	 * Set by the pull listener before each request: a refresh sets it and a load-more clears it.
	 * It decides whether onResponse empties the list.
	 */
	boolean refreshing;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.iu_fragment_message, null);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		context = this.getActivity();
		presenter = new ClassApi(context);
		presenter.addResponseListener(this);
		// Runs last because the listener that initViews installs uses presenter as soon as a
		// refresh fires.
		initViews();
	}
	private void initViews(){
		listView =(XListView)this.getView().findViewById(R.id.xlv_fragment_message);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(new PublishListPullListener(this), 1);
		messages = new ArrayList<MessageItem>();
		adapter = new IUMessageOutsideAdapter(context, messages, IUMessageOutsideAdapter.MODE_MY_FORWARD, false,this.getView().findViewById(android.R.id.content));
		listView.setAdapter(adapter);
		listView.startRefresh();
	}
	@Override
	public void onResponse(String url, JSONObject response, com.androidquery.callback.AjaxStatus rawResponse) throws JSONException {
		// Stopping both indicators first ends the spinner even when the status check fails.
		listView.stopRefresh();
		listView.stopLoadMore();
		Status status = Status.fromJson(response.optJSONObject("status"));
		if(status.succeed == 1){
			JSONObject data = response.optJSONObject("data");
			// Responses for any path other than classMessages leave the list unchanged.
			if(url.endsWith(ApiPaths.classMessagesPath)){
				JSONArray jsons = data.optJSONArray("messages");
				if(refreshing)messages.clear();
				for(int i=0;i<jsons.length();i++){
					messages.add(new MessageItem(jsons.getJSONObject(i)));
				}
				pageCount = adapter.getMinMessageId();
				adapter.notifyDataSetChanged();
				// A page of at least 15 items keeps load-more enabled, and a shorter page disables
				// it as the last one.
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

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
