/*
 * Shows the login screen and fills in the uid and a second saved field from the user preferences.
 * It fades the whole content view in over one second. It registers itself as the response listener
 * of an account service. Only a successful response to the login path opens the main activity and
 * closes this one. Back finishes the screen directly.
 */
package com.iu.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.iu.config.AccountService;
import com.iu.config.ApiPaths;
import com.iu.model.Account;
import com.iu.model.Status;
import com.iu.tech.R;
import com.iu.util.PrefsUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户登录主界面
 * */
public class IULoginActivity extends com.ZalteZa.photo.StatActivity implements com.ZalteZa.d.ResponseListener {

    private Button loginButton;
    private TextView registerText, findPasswordText;
    Context context;
    View logoView;
    EditText uidEdit, passwordEdit;
    AccountService sessionManager;
    private SharedPreferences preferences;
    private SharedPreferences.Editor preferencesEditor;

    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iu_activity_login);
        context = this;

        sessionManager = new AccountService(context);
        sessionManager.addResponseListener(this);

        // The preferences must be loaded before initViews, which reads the saved uid and the
        // second saved value from them to prefill both edit fields.
        preferences     = PrefsUtil.getUserPrefs(context);
        preferencesEditor = preferences.edit();

        sessionManager = new AccountService(context);
        sessionManager.addResponseListener(this);

        initViews();

		// Alpha goes from 0 to 1 over 1000 ms on the root content view, so the whole screen fades
		// in; the end of the fade is handled by a separate listener class.
		AlphaAnimation animation = new AlphaAnimation(0, 1);
		animation.setDuration(1000);
		animation.setAnimationListener(new LoginAnimationEndListener(this));
		findViewById(android.R.id.content).startAnimation(animation);
    }

    private void initViews(){
        logoView = findViewById(R.id.frame_splash_logo);
        findViewById(R.id.frame_splash_other);

        uidEdit = (EditText) findViewById(R.id.et_splash_uid);
        // An empty string is the default, so a first launch shows blank fields rather than
        // failing.
        uidEdit.setText(preferences.getString(ApiPaths.savedUidKey, ""));

        passwordEdit = (EditText) findViewById(R.id.et_splash_upd);
        passwordEdit.setText(preferences.getString(ApiPaths.savedUpdateKey, ""));

        registerText = (TextView) findViewById(R.id.tv_splash_register);
        registerText.setOnClickListener(new LoginRegisterClickListener(this));

        findPasswordText = (TextView) findViewById(R.id.tv_splash_find_psw);
        findPasswordText.setOnClickListener(new LoginFindPswClickListener(this));

        loginButton = (Button) findViewById(R.id.btn_splash_login);
        loginButton.setOnClickListener(new LoginSubmitClickListener(this));
    }

    @Override
    public void onResponse(String url, JSONObject jsonObject, com.androidquery.callback.AjaxStatus resultItem) throws JSONException {
        // Responses for any other URL are ignored, and a login status other than 1 produces no
        // message at all.
        if (url.endsWith(ApiPaths.loginPath)) {
            Status status = Status.fromJson(jsonObject.optJSONObject("status"));
            if (status.succeed == 1) {
                Account.getCurrent(context);

                Toast.makeText(context, "登陆成功", Toast.LENGTH_LONG).show();

                // The main activity is started and this one finished, so Back from the main screen
                // does not return to the login form.
                Intent intent = new Intent(this, IUMainActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Finishes on the Back key-down, but still hands the event to the superclass so normal
        // dispatch continues.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            finish();
        }
        return super.dispatchKeyEvent(event);
    }
}
