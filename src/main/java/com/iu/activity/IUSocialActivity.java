/*
 * Shows the current user's groups as a pull-to-refresh list titled "动态". The list starts from
 * Group.listByLocalUid for the account's uid, and GroupManager.fetchGroupList is requested at
 * once. While the screen lives it is registered on EventBus, and a LogoutEvent reloads the list
 * from the same local lookup.
 */
package com.iu.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.external.maxwin.view.XListView;
import com.iu.adapter.IUGroupAdapter;
import com.iu.config.GroupManager;
import com.iu.event.LogoutEvent;
import com.iu.model.Account;
import com.iu.model.Group;
import com.iu.tech.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class IUSocialActivity extends Activity implements com.ZalteZa.d.ResponseListener {
  
  private Button leftButton;
  private Button rightButton;
  private TextView titleText;
  private XListView groupListView;
  private IUGroupAdapter groupAdapter;
  private ArrayList<Group> groups;
  private Account appState;
  private Context context;
  GroupManager groupController;
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.iu_activity_social);
        
    context = this;
    de.greenrobot.event.EventBus.getDefault().register(this);
    // appState is read only once, here. The LogoutEvent reload uses the uid as it was at this
    // point.
    appState = Account.getCurrent(context);
    
    groupController = new GroupManager(context);
    groupController.addResponseListener(this);
    
    initViews();
  }
  
  private void initViews() {
    leftButton = (Button)findViewById(R.id.btn_titlebar_left);
    leftButton.setVisibility(View.INVISIBLE);
    
    rightButton = (Button)findViewById(R.id.btn_titlebar_right);
    rightButton.setVisibility(View.INVISIBLE);
    
    titleText = (TextView)findViewById(R.id.text_title);
    titleText.setText("动态");
    
    groupListView = (XListView)findViewById(R.id.xlv_activity_group);
    // Only pull-to-refresh is enabled; loading more is off for this list.
    groupListView.setPullLoadEnable(false);
    groupListView.setPullRefreshEnable(true);
    groupListView.setXListViewListener(new SocialListListener(this),0);
    
    groups = Group.listByLocalUid(appState.uid);
    
    groupAdapter = new IUGroupAdapter(context,groups);
    groupListView.setAdapter(groupAdapter);
    
    groupController.fetchGroupList();
  }
  
  public void onEventMainThread(LogoutEvent e) {
    ArrayList<Group> gs = Group.listByLocalUid(appState.uid);
    // The groups list is cleared and refilled in place instead of replaced, since it is the object
    // passed to IUGroupAdapter. notifyDataSetChanged then redraws the list.
    groups.clear();
    groups.addAll(gs);
    groupAdapter.notifyDataSetChanged();
  }
  
  @Override
  protected void onDestroy() {
    super.onDestroy();
    de.greenrobot.event.EventBus.getDefault().unregister(this);
  }

  @Override
  public void onResponse(String url, JSONObject data, com.androidquery.callback.AjaxStatus response)
      throws JSONException {
    // The response body is not read. This callback only calls stopLoadMore() and stopRefresh() on the list view.
    groupListView.stopLoadMore();
    groupListView.stopRefresh();
  }
  
}
