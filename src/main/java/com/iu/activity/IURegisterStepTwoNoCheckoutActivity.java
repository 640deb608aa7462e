/*
 * Runs the second registration screen, which takes the real name, gender, college and grade.
 * initViews reads univsSelected, phoneNumber, password and nickName from the starting intent's
 * extras, asks CollegeService for that university's colleges and fills the grade spinner with
 * years. onResponse handles replies from both services. A successful registration opens
 * IUMainActivity and closes this screen. A college-list reply fills academyList and sets
 * academyLoaded. Each widget and the submit button get a listener object constructed with this
 * activity.
 */
package com.iu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.iu.adapter.TextCardAdapter;
import com.iu.adapter.TextListAdapter;
import com.iu.config.AccountService;
import com.iu.config.ApiPaths;
import com.iu.config.CollegeService;
import com.iu.model.AcademyEntry;
import com.iu.model.Status;
import com.iu.tech.R;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IURegisterStepTwoNoCheckoutActivity extends com.ZalteZa.photo.StatActivity implements com.ZalteZa.d.ResponseListener {
  
  Context context = null;
  String phoneNumber;
  String nickName;
  String password;
  String realName;
  int gender;
  AccountService accountManager = null;
  Spinner academySpinner = null;
  Spinner gradeSpinner = null;
  EditText realNameEdit = null;
  private RadioGroup sexGroup = null;
  private Button sureButton = null;
  private Button backButton = null;
  private RelativeLayout backLayout;
  private LinearLayout academyLayout;
  private LinearLayout gradeLayout;
  ArrayList<AcademyEntry> academyList;
  TextCardAdapter academyAdapter;
  TextView academyText;
  TextView gradeText;
  String asclectedName;
  int academySelected = 0;
  int univsSelected = 0;
  int gradeIndex = 2014;
  int startYear = 1;
  CollegeService academyManager;
  /**
   * Holds three states. It is 0 while the college request is pending (set just before
   * loadColleges), 1 once the list has arrived, and -1 when the server reported failure.
   */
  int academyLoaded;
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.iu_activity_registersteptwonocheckout);
    
    context = IURegisterStepTwoNoCheckoutActivity.this;
    accountManager = new AccountService(context);
    accountManager.addResponseListener(this);
    academyManager = new CollegeService(context);
    academyManager.addResponseListener(this);
    
    initViews();
  }
  
  public void initViews(){
    
    academySpinner = (Spinner)findViewById(R.id.spn_registersteptwonocheckout_academy);
    gradeSpinner = (Spinner)findViewById(R.id.spn_registersteptwonocheckout_grade);
    realNameEdit = (EditText)findViewById(R.id.et_registersteptwonocheckout_realname);
    sureButton = (Button)findViewById(R.id.btn_registersteptwonocheckout_sure);
    academyText = (TextView)findViewById(R.id.tv_iuregistersteptwonocheckout_academy);
    gradeText = (TextView)findViewById(R.id.tv_iuregisterstepnocheckout_grade);
    backButton = (Button)findViewById(R.id.btn_iuregistersteptwonocheckout_back);
    backButton.setOnClickListener(new RegisterStepTwoBackListener(this));
    backLayout = (RelativeLayout)findViewById(R.id.rl_iuregistersteptwonocheckout_back);
    backLayout.setOnClickListener(new RegisterStepTwoCloseListener(this));
    
    Intent intent = getIntent();
    // getExtras returns null when the intent carries no extras, so this screen must be started
    // with an intent holding the four values read below.
    Bundle bundle = intent.getExtras();
    univsSelected = bundle.getInt("univsSelected");
    phoneNumber = bundle.getString("phoneNumber");
    password = bundle.getString("password");
    nickName = bundle.getString("nickName");
    
    academyList = new ArrayList<AcademyEntry>();
    academyAdapter = new TextCardAdapter(context,academyList); 
    academySpinner.setAdapter(academyAdapter);
    academySpinner.setPrompt("请选择学院");
    
    academySpinner.setOnItemSelectedListener(new CollegeSpinnerListener(this));
    academySelected = 0;
    academyText.setText("");
    
    academyLayout = (LinearLayout)findViewById(R.id.ll_iuregistersteptwonocheckout_academy);
    academyLayout.setOnClickListener(new CollegeDropdownClickListener(this));
    
    // Reset to 0 before the request goes out, so the flag reads as pending until onResponse sets 1
    // or -1.
    academyLoaded = 0;
    academyManager.loadColleges(univsSelected);
    
    ArrayList<String> gradeList = new ArrayList<String>();
    TextListAdapter gradeAdapter =  new TextListAdapter(context,gradeList);
    gradeSpinner.setAdapter(gradeAdapter);
    gradeSpinner.setPrompt("请选择年级");
    
    gradeSpinner.setOnItemSelectedListener(new GradeSpinnerListener(this,gradeList));
    
    Calendar calendar = Calendar.getInstance();
    int currentYearIndex = calendar.get(Calendar.YEAR);
    // Years run from the current calendar year down to 2000 inclusive, newest first. For a current
    // year Y the list holds Y − 1999 strings, with Y at index 0.
    for (int i = currentYearIndex; i >= 2000; i--) {
      gradeList.add(i+"");
    }
    // gradeIndex drops its field initial value of 2014 and becomes 0 here, and gradeText starts
    // empty.
    gradeIndex = 0;
    gradeText.setText("");
    
    gradeLayout = (LinearLayout)findViewById(R.id.ll_iuregistersteptwonocheckout_grade);
    gradeLayout.setOnClickListener(new GradeAdapterRefreshListener(this,gradeAdapter));
    
    sexGroup = (RadioGroup)findViewById(R.id.rg_registersteptwonocheckout_sex);
    sexGroup.setOnCheckedChangeListener(new GenderRadioListener(this));
    
    sureButton.setOnClickListener(new RegisterSubmitListener(this));
  }
  
  @Override
  public void onResponse(String url, JSONObject data,
      com.androidquery.callback.AjaxStatus response) throws JSONException {
    try {
      // Only a status succeed value of 1 counts as success. The reply is then routed by the suffix
      // of the request url.
      if(Status.fromJson(data.optJSONObject("status")).succeed == 1) {
        if(url.endsWith(ApiPaths.registerPath)) {     
          Intent intent = new Intent(IURegisterStepTwoNoCheckoutActivity.this,IUMainActivity.class);
          startActivity(intent);
          // finish removes this screen, so going back from the main screen does not return here.
          finish();
        }
        else if(url.endsWith(ApiPaths.academyListPath)) {
          JSONObject dataObject = data.optJSONObject("data");
          JSONArray academyArray = dataObject.optJSONArray("academy");
          
          // Clearing first means a repeated reply replaces the colleges instead of adding
          // duplicates.
          academyList.clear();
          
          // getJSONObject throws JSONException for an element that is not an object. The catch
          // below prints it and ends the loop, which keeps the entries added so far and leaves
          // academyLoaded at 0.
          for(int i = 0; i < academyArray.length(); i++) {
            academyList.add(AcademyEntry.fromJson(academyArray.getJSONObject(i)));
          }
          Toast.makeText(context, "学院列表已加载完成,您可以选择学院了!",
              Toast.LENGTH_LONG).show();
          academyLoaded = 1;
        }
      }
      else{
        // On failure only the college request changes state. A failed registration leaves the
        // screen as it is.
        if(url.endsWith(ApiPaths.academyListPath)) {
          academyLoaded = -1;
        }
      }
    }
    catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
