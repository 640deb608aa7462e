/*
 * Lists the messages the current user has published, in a pull-to-refresh list, with a title-bar
 * button for writing a new one. onCreate connects a MessageApi to onResponse, loads the current
 * Account and registers on EventBus before initViews starts the first load. onResponse accepts
 * only replies for the someone-messages path. On success it fills the shared items list, sets
 * markId to the smallest message id, and enables load-more only for full pages. Two event types
 * trigger a reload, and onDestroy unregisters the screen and the adapter.
 */
package com.iu.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import de.greenrobot.event.EventBus;
import com.external.maxwin.view.XListView;
import com.iu.adapter.IUMessageOutsideAdapter;
import com.iu.model.Account;
import com.iu.model.Status;
import com.iu.event.RecommendRefreshEvent;
import com.iu.event.EventMessages.StateEvent;
import com.iu.config.ApiPaths;
import com.iu.config.MessageApi;
import com.iu.tech.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IUMyPublishActivity extends com.ZalteZa.photo.StatActivity implements com.ZalteZa.d.ResponseListener {

	Context context;
	Account userInfo;
	MessageApi requestHelper;
	/**
	 * Paging cursor. It starts at 0 and is set to the adapter's smallest message id after each
	 * successful page.
	 */
	int markId;
	
	private Button leftButton;
	private Button rightButton;
	private TextView titleView;
	
	private IUMessageOutsideAdapter adapter;
	private XListView listView;
	private ArrayList<IUMessageOutsideAdapter.MessageItem> items;
	
	/**
	 * Chooses between replacing the list and appending to it when a page arrives. It also gates
	 * the empty-list toast.
	 */
	boolean isRefresh;
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(com.iu.tech.R.layout.iu_activity_my_publish);
				
		context = this;
		requestHelper = new MessageApi(context);
		requestHelper.addResponseListener(this);
		userInfo = Account.getCurrent(context);
		// Registration comes before initViews, so events that arrive while the first load is
		// running already reach this screen.
		EventBus.getDefault().register(this);
		
		markId = 0;
		
		initViews();
	}
	
	private void initViews() {
		
		leftButton = (Button)this.findViewById(R.id.btn_titlebar_left);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setBackgroundResource(R.drawable.btn_back_selector);
        leftButton.setOnClickListener(new PublishFinishClickListener(this));
        
        rightButton = (Button)this.findViewById(R.id.btn_titlebar_right);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText("发布");
        rightButton.setOnClickListener(new PublishNewMessageClickListener(this));
        
        titleView = (TextView)this.findViewById(R.id.text_title);
        titleView.setText("我的动态");
        
        listView = (XListView)this.findViewById(R.id.xlv_activity_my_publish);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new PublishRefreshListener(this), 1);
        
        items = new ArrayList<IUMessageOutsideAdapter.MessageItem>();
        // The adapter shares the items list that onResponse mutates, so later changes only need
        // notifyDataSetChanged.
        adapter = new IUMessageOutsideAdapter(context, items, IUMessageOutsideAdapter.MODE_MY_PUBLISH, false, this.findViewById(android.R.id.content));
        listView.setAdapter(adapter);
        listView.startRefresh();
	}
	
    /**
     * RecommendRefreshEvent and StateEvent both trigger the same reload through listView.startRefresh().
     */
    public void onEventMainThread(RecommendRefreshEvent event) {
    	listView.startRefresh();
    }
    
    public void onEventMainThread(StateEvent event) {
    	listView.startRefresh();
    }
	
    @Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate, so events stop reaching a destroyed screen; the
		// list's adapter registered itself when it was built.
		EventBus.getDefault().unregister(this);
		EventBus.getDefault().unregister(adapter);
	}
    
	@Override
	public void onResponse(String methodName, JSONObject response,
			com.androidquery.callback.AjaxStatus error) throws JSONException {
		
		Status status = Status.fromJson(response.optJSONObject("status"));
		
		if(status.succeed == 1) {
			
			JSONObject dataJson = response.optJSONObject("data");
			
			// Replies for other paths that this listener receives are ignored on success.
			if (methodName.endsWith(ApiPaths.someoneMessagesPath)) {
				
				listView.stopRefresh();
				listView.stopLoadMore();
				
				JSONArray messagesJson = dataJson.optJSONArray("messages");
				
				// A refresh replaces the list. Without it, each refresh would repeat the rows
				// already shown.
				if(isRefresh) {
					items.clear();
				}
				
				for (int i = 0; i < messagesJson.length(); i++)
				{					
					JSONObject item = messagesJson.getJSONObject(i);
					
					items.add(new IUMessageOutsideAdapter.MessageItem(item));
				}
				
				adapter.notifyDataSetChanged();
				// Taken after the new rows are in place, so the next page can ask for messages
				// older than the oldest one shown.
				markId = adapter.getMinMessageId();
					
				// With fewer than 15 messages (for example 7), no older page is expected, so
				// load-more is turned off. At 15 or more it stays on.
				if (messagesJson.length() < 15) {
						listView.setPullLoadEnable(false);
				} else {
						listView.setPullLoadEnable(true);
				}
				
				// The toast only shows for an empty refresh. An empty load-more page just leaves
				// the list unchanged.
				if (isRefresh && messagesJson.length() == 0) {
					Toast toast = Toast.makeText(context, "你未发布任何信息！", Toast.LENGTH_LONG);
					toast.show();
				}
			}
		}
		
		else {
			// On a failed reply only the loading indicators end, and the items and markId stay as
			// they were.
			if (methodName.endsWith(ApiPaths.someoneMessagesPath)) {
				
				listView.stopRefresh();
				listView.stopLoadMore();
				
			}
		}
	}

}
