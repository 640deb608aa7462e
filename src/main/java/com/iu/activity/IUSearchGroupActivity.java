package com.iu.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.external.maxwin.view.XListView;
import com.iu.adapter.IUSearchGroupAdapter;
import com.iu.compoment.LayoutParamsHelper;
import com.iu.config.ApiPaths;
import com.iu.config.GroupManager;
import com.iu.database.CollegeDatabaseHelper;
import com.iu.dialog.UniversityPickerDialog;
import com.iu.model.Account;
import com.iu.model.Group;
import com.iu.model.Status;
import com.iu.tech.R;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the groups of a university, starting with the current user's own. The title-bar button
 * opens UniversityPickerDialog to switch school.
 */
public class IUSearchGroupActivity extends com.ZalteZa.photo.StatActivity implements com.ZalteZa.d.ResponseListener,UniversityPickerDialog.SchoolSelectListener {
  
  private TextView titleText;
  private Button leftButton;
  private Button rightButton;
  private XListView groupListView;
  private IUSearchGroupAdapter groupAdapter;
  private ArrayList<Group> groups;
  private Account appState;
  Context context;
  GroupManager groupController;
  int univsId;
  int lastGroupId;
  boolean isRefresh;
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.iu_activity_searchgroup);  
        
    context = IUSearchGroupActivity.this;
    groupController = new GroupManager(context);
    groupController.addResponseListener(this);
    
    initViews();
  }
  
  
  private void initViews() {
    
    appState = Account.getCurrent(this);
    
    groups = new ArrayList<Group>();
    univsId = appState.univsId;
    isRefresh = true;
    lastGroupId = 0;
    
    leftButton = (Button)findViewById(R.id.btn_titlebar_left);
    leftButton.setBackgroundResource(R.drawable.btn_back_selector);
    leftButton.setOnClickListener(new SearchGroupBackListener(this));
    
    rightButton = (Button)findViewById(R.id.btn_titlebar_right);
    rightButton.setText("切换学校");
    LayoutParamsHelper.setRightButtonLayout(context, rightButton);
    rightButton.setOnClickListener(new SearchGroupDialogListener(this));
    
    titleText = (TextView)findViewById(R.id.text_title);
    titleText.setText(appState.univsName);
    
    groupListView = (XListView)findViewById(R.id.xlv_iusearchgroupactivity_groups);
    groupListView.setPullLoadEnable(false);
    groupListView.setXListViewListener(new SearchGroupListViewListener(this),1);
    
    groupAdapter = new IUSearchGroupAdapter(context,groups);
    groupListView.setAdapter(groupAdapter);
    
    groupListView.startRefresh();
  }
  
  @Override
  public void onResponse(String url, JSONObject data,
      com.androidquery.callback.AjaxStatus response) throws JSONException {
    // Only group-list responses are handled. stopRefresh() and stopLoadMore() are called on the list view even when the
    // status reports failure.
    if(url.endsWith(ApiPaths.univsGroupListPath)) {
      groupListView.stopRefresh();
      groupListView.stopLoadMore();
      if(Status.fromJson(data.optJSONObject("status")).succeed == 1) {
        if(isRefresh) {
          groups.clear();
        }
        JSONObject dataObject = data.optJSONObject("data");        
        JSONArray groupsArray = dataObject.optJSONArray("groups");
        
        for(int i = 0; i < groupsArray.length(); i++) {
          groups.add(Group.fromJson("123456",groupsArray.getJSONObject(i)));
        }
        Group.GroupIdDescComparator comparator = new Group.GroupIdDescComparator();
        // The list is re-sorted by descending group id after every merge, so the shown order does
        // not depend on the server's order.
        Collections.sort(groups,comparator);
        
        // 15 is treated as a full page. A page of fewer than 15 turns pull-to-load off. A full page
        // turns it on and stores the id of the last (lowest) group in the list as lastGroupId.
        if(groupsArray.length() < 15) {
          groupListView.setPullLoadEnable(false);
        }
        else {
          groupListView.setPullLoadEnable(true);
          lastGroupId = groups.get(groups.size() - 1).groupId;
        }
        
        // The adapter is always refreshed. An empty result also shows a toast.
        groupAdapter.notifyDataSetChanged();
        if(groups.isEmpty()){
          Toast.makeText(this,"该学校还没有可加入群组",Toast.LENGTH_LONG).show();
        }
        groupListView.stopLoadMore();
        groupListView.stopRefresh();
      }
    }
  }
  
  
  @Override
  public void onSchoolSelected(int first, int second, int third) {
    // Only the second argument is used, as the university id. first and third are ignored.
    univsId = second;
    
    CollegeDatabaseHelper databaseHelper = new CollegeDatabaseHelper(context);
    String universityName = databaseHelper.getUniversityName(univsId);
    this.titleText.setText(universityName);
    databaseHelper.close();
    
    // The old school's groups are cleared and the list redrawn before startRefresh() is called, so they are
    // not shown under the new title.
    this.groups.clear();
    this.groupAdapter.notifyDataSetChanged();
    this.groupListView.startRefresh();
  }

  /**
   * The list's adapter registered itself on the bus when it was built; it goes with the screen.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    de.greenrobot.event.EventBus.getDefault().unregister(groupAdapter);
  }
}
