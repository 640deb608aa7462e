/*
 * Runs the first registration screen, which takes a phone number, password, nickname, province and
 * university, and verifies the phone through SMSSDK. initViews sets up SMSSDK, registers an SMS
 * receiver for incoming messages and attaches a listener object to each widget. Each listener is
 * constructed with this activity, so the package-visible fields and the final methods
 * sendVerificationCode and runOnMain are the state and entry points those objects can reach.
 * sendVerificationCode requests a code and starts CodeCountdownThread. The receiver is
 * unregistered in onDestroy.
 */
package com.iu.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.SMSSDK;

import com.iu.adapter.CategoryTextAdapter;
import com.iu.adapter.TagTextAdapter;
import com.iu.config.AccountService;
import com.iu.config.ApiPaths;
import com.iu.model.IdNamePair;
import com.iu.model.University;
import com.iu.tech.R;
import com.iu.util.NetworkUtils;
import com.iu.util.Validator;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class IURegisterStepOneActivity extends com.ZalteZa.photo.StatActivity implements cn.smssdk.gui.al.a_2, com.ZalteZa.d.ResponseListener {
  
  Context context;
  Spinner provinceSpinner;
  Spinner univsSpinner;
  TextView getCodeText;
  TextView provinceText;
  TextView univsText;
  View checkCodeFrame;
  EditText verificationCodeEdit;
  EditText phoneEdit;
  EditText passwordEdit;
  EditText nicknameEdit;
  private LinearLayout provinceLayout;
  private LinearLayout univsLayout;
  private RelativeLayout backLayout;
  private Button nextButton;
  private Button backButton;
  boolean isCounting = false;
  boolean isVerified;
  String password;
  String nickName;
  int provinceId;
  int univsSelected;
  int countdownSeconds;
  int selectedIndex;
  String phoneNumber;
  ArrayList<IdNamePair> provinceList;
  ArrayList<University> universityList;
  CategoryTextAdapter provinceAdapter;
  TagTextAdapter univsAdapter;	
  String provinceName;
  String univsName;
  /**
   * Static, so one instance is shared by every instance of this activity; each onCreate replaces
   * it with a new AccountService whose response listener is the newest activity.
   */
  private static AccountService accountManager = null;
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.iu_activity_registerstepone);
    
    context = IURegisterStepOneActivity.this;
    accountManager = new AccountService(context);
    accountManager.addResponseListener(this);
    
    initViews();
  }

  // Inserts a space after every four characters, counted from the end.
  public String formatSpaced(String code) {
    StringBuilder builder = new StringBuilder(code);
    builder.reverse();
    // len is read once before any insert, and the step is 5 because each insert makes the builder
    // one longer. Example: "12345678" reversed is "87654321", a space goes in at index 4, and
    // reversing back gives "1234 5678".
    for (int i = 4, len = builder.length(); i < len; i+=5) {
      builder.insert(i, ' ');
    }
    builder.reverse();
    return builder.toString();
  }

  private cn.smssdk.gui.al smsReceiver;
  private cn.smssdk.EventHandler smsEventHandler;
  private void initViews() {
    // SMSSDK is initialised and its event handler registered in onCreate, so both are in place
    // before sendVerificationCode calls getVerificationCode.
    SMSSDK.initSDK(context, ApiPaths.apiAppId, ApiPaths.apiAppSecret);
    smsEventHandler = new SmsEventHandler(this);
    SMSSDK.registerEventHandler(smsEventHandler);
    smsReceiver = new cn.smssdk.gui.al();
    smsReceiver.a(this);
    IntentFilter filter = new IntentFilter();
    // With this action filter the receiver gets incoming-SMS broadcasts.
    filter.addAction("android.provider.Telephony.SMS_RECEIVED");
    try{
      // smsReceiver was created a few lines above and is not yet registered, so unregisterReceiver
      // throws IllegalArgumentException, which is printed. The finally block registers the
      // receiver whether or not anything was thrown.
      unregisterReceiver(smsReceiver);
    }
    catch(Exception e){
      e.printStackTrace();
    }
    finally{
      registerReceiver(smsReceiver, filter);
    }
     
    
    this.countdownSeconds = 18;
    this.selectedIndex = 0;
    
   
    backLayout = (RelativeLayout)findViewById(R.id.rl00000);
    backLayout.setOnClickListener(new RegisterBackListener(this));
    
    backButton = (Button)findViewById(R.id.btn_iuregisterstepone_back);
    backButton.setOnClickListener(new RegisterCloseListener(this));
    
    getCodeText = (TextView)findViewById(R.id.tv_iuregisterstepone_getverificationcode);
    getCodeText.setOnClickListener(new PhoneCheckClickListener(this));
    
    checkCodeFrame = findViewById(R.id.frame_register_checkcode);
    verificationCodeEdit = (EditText)findViewById(R.id.et_iuregisterstepone_verificationcode);
    verificationCodeEdit.addTextChangedListener(new VerificationCodeWatcher(this));
    
    phoneEdit = (EditText)findViewById(R.id.et_iuregisterstepone_phonenum);
    // LengthFilter caps the phone number at 11 characters and the password and nickname at 16.
    // setFilters replaces any filters the layout had set.
    phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
    
    passwordEdit = (EditText)findViewById(R.id.et_iuregisterstepone_password);
    passwordEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
    
    nicknameEdit = (EditText)findViewById(R.id.et_iuregisterstepone_nickname);
    nicknameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
    
    provinceText = (TextView)findViewById(R.id.tv_iuregisterstepone_province);
    univsText = (TextView)findViewById(R.id.tv_iuregisterstepone_univs);
    
    provinceSpinner = (Spinner)findViewById(R.id.spn_iuregisterstepone_province);
    provinceSpinner.setPrompt("选择省份");
    
    univsSpinner = (Spinner)findViewById(R.id.spn_iuregisterstepone_univs);
    univsSpinner.setPrompt("选择学校");
    
    // Both spinners start with empty lists, and the text views above them are cleared, so no
    // province or university shows as chosen.
    provinceList = new ArrayList<IdNamePair>();
    provinceAdapter = new CategoryTextAdapter(context,provinceList);
    provinceSpinner.setAdapter(provinceAdapter);
    
    provinceSpinner.setOnItemSelectedListener(new ProvinceSpinnerListener(this));
    provinceText.setText("");
    
    // This overrides the 18 set earlier in this method, so countdownSeconds is 0 when initViews
    // returns.
    countdownSeconds = 0;
    
    provinceLayout = (LinearLayout)findViewById(R.id.ll_iuregisterstepone_province);
    provinceLayout.setOnClickListener(new ProvinceDropdownClickListener(this));
    
    universityList = new ArrayList<University>();
    
    univsAdapter = new TagTextAdapter(context,universityList);
    univsSpinner.setAdapter(univsAdapter);
        
    univsSpinner.setOnItemSelectedListener(new SchoolSpinnerListener(this));
    univsText.setText("");
    
    selectedIndex = 0;
    
    univsLayout = (LinearLayout)findViewById(R.id.ll_iuregisterstepone_univs);
    univsLayout.setOnClickListener(new ProvinceCheckListener(this));
    
    nextButton = (Button)findViewById(R.id.btn_iuregisterstepone_nextstep);
    nextButton.setOnClickListener(new RegisterNextListener(this));
  }
  
  @Override
  public void onResponse(String url, JSONObject data,
      com.androidquery.callback.AjaxStatus response) throws JSONException {
  }
  
  @Override
  public void a(String code) {
    // Any code for which Validator.isFourDigitCode is false is ignored. setText also fires the
    // VerificationCodeWatcher attached to this field in initViews.
    if (Validator.isFourDigitCode(code)) {        
      this.verificationCodeEdit.setText(code);
    }
  }
  
  Handler countdownHandler = new CountdownHandler(this);
  
  final void sendVerificationCode() {
    // With no network, only a toast asking the user to turn the network on is shown. No request
    // goes out and no countdown starts.
    if(!NetworkUtils.isNetworkAvailable(context))
    {
      Toast.makeText(context, "请先打开网络后再尝试发送验证码!",
          Toast.LENGTH_LONG).show();
    }
    else
    {
      // Reads the phoneNumber field, which must already hold the entered number. The toast tells
      // the user a verification SMS was sent, then CodeCountdownThread is started with this
      // activity.
      SMSSDK.getVerificationCode("86", phoneNumber);
      Toast.makeText(context, "我们给您发了一条验证短信，请等待接收!",
          Toast.LENGTH_LONG).show();
      new CodeCountdownThread(this).start();
    }
  }
  
  /**
   * Posts a VerifyResultRunnable carrying event and data to the UI thread, so a caller on another
   * thread can pass on a result that then touches views safely.
   */
  final void runOnMain(final int event, final Object data) {
    runOnUiThread(new VerifyResultRunnable(this,event,data));
  }

  @Override
  protected void onDestroy() {
    // If the receiver is no longer registered, unregisterReceiver throws IllegalArgumentException.
    // The try lets onDestroy go on, and super.onDestroy runs in either case.
    try{
      unregisterReceiver(smsReceiver); 
    }
    catch(Exception e){
      e.printStackTrace();
    }
    super.onDestroy();
  }
}
