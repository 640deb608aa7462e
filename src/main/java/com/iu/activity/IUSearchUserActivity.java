/*
 * Runs a user search screen. A keyword in searchEdit and the search button go to listener objects
 * constructed with this activity, and results come back from AccountService through onResponse.
 * Results are paged with currentPage and lastPage: page 1 replaces the list, and later pages
 * append to it. While the screen lives it is registered on EventBus, and each NamedUrlEvent opens
 * the comment bar's private message input with the event's name and url. onDestroy unregisters
 * both the screen and the adapter.
 */
package com.iu.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.external.maxwin.view.XListView;
import com.iu.adapter.IUSearchUserAdapter;
import com.iu.compoment.IUCommentBar;
import com.iu.config.AccountService;
import com.iu.config.ApiPaths;
import com.iu.event.EventMessages;
import com.iu.model.Account;
import com.iu.model.SearchUser;
import com.iu.model.Status;
import com.iu.tech.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IUSearchUserActivity extends com.ZalteZa.photo.BaseFragment implements com.ZalteZa.d.ResponseListener{
  private Button leftButton;
  private Button rightButton;
  private ArrayList<SearchUser> users;
  private IUSearchUserAdapter userAdapter;
  private Account appState;
  Context context;
  AccountService accountManager;
  int univsId;
  private ImageButton searchButton;
  String keyword;
  EditText searchEdit;
  XListView userListView;
  int currentPage;
  int lastPage;
  private TextView titleText;
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.iu_activity_search_user);
  
    context = this;
    // This registration pairs with the unregister in onDestroy. By EventBus convention,
    // onEventMainThread runs on the main thread for each NamedUrlEvent posted.
    de.greenrobot.event.EventBus.getDefault().register(this);
    accountManager = new AccountService(context);
    accountManager.addResponseListener(this);
    appState = Account.getCurrent(context);
    univsId = appState.univsId;
    // currentPage starts at 1, so the first reply is handled as a fresh search. lastPage stays 0
    // until a reply sets it to the page that arrived.
    currentPage = 1;
    lastPage = 0;
    
    leftButton = (Button)findViewById(R.id.btn_titlebar_left);
    rightButton = (Button)findViewById(R.id.btn_titlebar_right);
    searchButton = (ImageButton)findViewById(R.id.btn_activity_search_user_search);
    searchEdit = (EditText)findViewById(R.id.et_activity_search_user);
    searchEdit.addTextChangedListener(new SearchUserTextWatcher(this));
    
    titleText = (TextView)findViewById(R.id.text_title);
    
    userListView = (XListView)findViewById(R.id.xlv_activity_search);
    
    titleText.setText("搜索用户");
    searchButton.setOnClickListener(new SearchUserClickListener(this));
    
    rightButton.setVisibility(View.INVISIBLE);
    leftButton.setBackgroundResource(R.drawable.btn_back_selector);
    leftButton.setOnClickListener(new SearchUserBackListener(this));
    
    // Pull-to-refresh stays off for the whole life of the screen. Pull-to-load stays off until a
    // full page of 15 arrives.
    userListView.setPullLoadEnable(false);
    userListView.setPullRefreshEnable(false);
    userListView.setXListViewListener(new SearchUserListListener(this),1);
    
    users = new ArrayList<SearchUser>();
    
    userAdapter = new IUSearchUserAdapter(context,users);
    userListView.setAdapter(userAdapter);
    
    commentBar = (IUCommentBar)findViewById(R.id.comment_bar_activity_search);
  }

  @Override
  public void onResponse(String url, JSONObject data, com.androidquery.callback.AjaxStatus response)
      throws JSONException {
    // The refresh and load indicators are stopped first, so they end even when the status reports
    // failure or the url is for another path.
    userListView.stopRefresh();
    userListView.stopLoadMore();
    if(Status.fromJson(data.optJSONObject("status")).succeed == 1) {
      if(url.endsWith(ApiPaths.searchUserPath)) {
        JSONObject dataObject = data.optJSONObject("data");        
        JSONArray usersArray = dataObject.optJSONArray("users");
        
        // Page 1 replaces the list and shows a "no search results" toast when it is empty; a later
        // page appends. Example: 15 users on page 1 turn pull-to-load on. Then 6 users on page 2
        // make 21 entries and turn it off again.
        if(currentPage == 1) {
          lastPage = currentPage;
          users.clear();
          if(usersArray.length() == 0) {
            Toast.makeText(context,"无搜索结果",Toast.LENGTH_LONG).show();
          }
          else {
            users.addAll(SearchUser.fromJsonArray(usersArray));
          }
        }
        else {
          lastPage = currentPage;
          users.addAll(SearchUser.fromJsonArray(usersArray));
        }
        if(usersArray.length() < 15) {
          userListView.setPullLoadEnable(false);
        }
        else {
          userListView.setPullLoadEnable(true);
        }
        userAdapter.notifyDataSetChanged();
      }
    }
  }
  
  public void onEventMainThread(EventMessages.NamedUrlEvent e) {
    commentBar.showPrivateMessageInput(e.name, e.url);
  }
  
  @Override
  protected void onDestroy() {
    super.onDestroy();
    de.greenrobot.event.EventBus.getDefault().unregister(this);
    de.greenrobot.event.EventBus.getDefault().unregister(userAdapter);
  }
  
}
