/*
 * Shows the current user's private letters and refreshes them from the server. initViews first
 * fills the list from letters stored locally for the user's uid, then starts a network refresh.
 * onResponse accepts only private-letter replies. It ends the loading indicators for every such
 * reply, and on success it merges the letters and stores mute and notify flags from the adapter's
 * first and last item ids. EventBus events open the comment bar's private-message input or start a
 * reload, and onDestroy unregisters the screen.
 */
package com.iu.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import com.external.maxwin.view.XListView;
import com.iu.adapter.PrivateLetterAdapter;
import com.iu.compoment.IUCommentBar;
import com.iu.model.Account;
import com.iu.model.PrivateLetter;
import com.iu.model.Status;
import com.iu.event.EventMessages.NamedUrlEvent;
import com.iu.event.EventMessages.ShareCancelEvent;
import com.iu.config.ApiPaths;
import com.iu.config.MessageService;
import com.iu.tech.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IUPrivateLetterActivity extends com.ZalteZa.photo.BaseFragment implements com.ZalteZa.d.ResponseListener {
	
	MessageService letterRequest;
	/**
	 * When true, an incoming page replaces the letters list and also updates the mute flag.
	 * Otherwise the page is appended.
	 */
	boolean isRefresh;
	Context context;
	
	private Button leftButton;
	private Button rightButton;
	private TextView titleView;
	
	XListView listView;
	private PrivateLetterAdapter adapter;
	private ArrayList<PrivateLetter> letters;
	
	Account userInfo;
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(com.iu.tech.R.layout.iu_activity_private_letter);
		
		context = this;
		userInfo = Account.getCurrent(context);
		
		letterRequest = new MessageService(context);
		letterRequest.addResponseListener(this);
		
		EventBus.getDefault().register(this);

		initViews();
	}
	
	private void initViews() {
		
		leftButton = (Button)this.findViewById(R.id.btn_titlebar_left);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setBackgroundResource(R.drawable.btn_back_selector);
        leftButton.setOnClickListener(new PrivateLetterFinishClickListener(this));
        
        rightButton = (Button)this.findViewById(R.id.btn_titlebar_right);
        rightButton.setVisibility(View.GONE);
        
        titleView = (TextView)this.findViewById(R.id.text_title);
        titleView.setText("我的私信");
        
        listView = (XListView)this.findViewById(R.id.xlv_activity_private_letter_news);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(new PrivateLetterRefreshListener(this), 0);
        
        // Locally stored letters are shown before the network reply arrives.
        letters = PrivateLetter.listByLocalUid(userInfo.uid);
        
        // With nothing cached, the notify flag is reset to 0 and load-more stays off until a full
        // page arrives.
        if ( letters.size() == 0 ) {
        	PrivateLetter.setNotifyFlag(context, userInfo.uid, 0);
        	listView.setPullLoadEnable(false);
        } else {
        	listView.setPullLoadEnable(true);
        }
        
        // The adapter is built over the same letters list that onResponse clears and extends.
        adapter = new PrivateLetterAdapter(context, letters);
        listView.setAdapter(adapter);
        listView.startRefresh();
        
        commentBar = (IUCommentBar)this.findViewById(R.id.comment_bar_activity_private_letter);
	}
	
	@Override
	public void onResponse(String methodName, JSONObject response,
			com.androidquery.callback.AjaxStatus error) throws JSONException {

		// Replies from other requests handled by this listener are dropped here before they can
		// touch the list.
		if ( methodName.endsWith(ApiPaths.privateLettersPath) == false ) {
			return;
		}
		
		// Placed before the status check, so a failed reply also ends the pull and load-more
		// indicators.
		listView.stopRefresh();
		listView.stopLoadMore();
		
		Status status = Status.fromJson(response.optJSONObject("status"));
        
        if ( status.succeed == 1 ) {
            JSONObject data = response.optJSONObject("data");
            JSONArray items = data.optJSONArray("letters");
           
            // Parses the letters and attaches them to this user's uid.
            ArrayList<PrivateLetter> letterList = PrivateLetter.fromJsonArray(userInfo.uid, items);
            
            // The count comes from the raw JSON array. For example, 15 entries keep load-more on
            // and 14 turn it off.
            if ( items.length() < 15 ) {
				listView.setPullLoadEnable(false);
			} else {
				listView.setPullLoadEnable(true);
			}
            
            if ( isRefresh ) {
            	letters.clear();
            }
            
            letters.addAll(letterList);

            if ( isRefresh ) {
            	// Runs after the list is refilled, so the mute flag takes the id of the newest
            	// first item.
            	PrivateLetter.setMuteFlag(context, userInfo.uid, adapter.getFirstItemId());
            }
            
            adapter.notifyDataSetChanged();
            
            // Runs after every successful page, so the notify flag follows the last item currently
            // in the list.
            PrivateLetter.setNotifyFlag(context, userInfo.uid, adapter.getLastItemId());
        }	
	}
	
	public void onEventMainThread(NamedUrlEvent event) {
		this.commentBar.showPrivateMessageInput(event.name, event.url);
	}
	
    public void onEventMainThread( ShareCancelEvent event) {
    	listView.startRefresh();
    }
	
    @Override
	protected void onDestroy() {
    	super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

}
