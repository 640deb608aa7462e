/*
 * Hosts the three main tabs, home, social and about-me, in a TabHost whose content is full
 * activities run by a LocalActivityManager. Bottom frames and radio buttons are wired to listener
 * classes that receive this activity, and home is checked first. onCreate then requests an update
 * check, starts push, builds the Menu-key popup, asks for verification when the account's checkout
 * is 2, saves the version and sets the auto-login flag. Back uses a two-press exit guarded by
 * exitPending and a delayed handler message.
 */
package com.iu.activity;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.iu.dialog.BaseDialog;
import com.iu.model.Account;
import com.iu.tech.R;
import com.iu.util.PrefsUtil;
import com.iu.util.PushUtil;
import com.iu.util.VersionUtil;

/**
 * 主页面
 * 包含首页、社区以及个人信息
 * */
public class IUMainActivity extends com.ZalteZa.photo.BaseActivity {

    Context context;
    TabHost tabHost;
    PopupWindow popupMenu;
    private View popupContentView;

    private View homeTabFrame,dongtaiTabFrame,meTabFrame;
    RadioButton homeRadioButton,dongtaiRadioButton,meRadioButton;
    TextView homeTabText,dongtaiTabText,meTabText;
    private Account userInfo;
    private int homeColor,dongtaiColor;
    int popupYOffset;
    /**
     * Set by the first Back press; while it is true, the next Back press sends the user to the
     * launcher instead of showing the toast again.
     */
    boolean exitPending = false;

    /**
     * Receives the empty message 0 posted three seconds after the first Back press.
     */
    Handler handler2 = new MainHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iu_activity_main);
        context = this;
        userInfo = Account.getCurrent(context);
        this.getSharedPreferences("userInfo",
                Activity.MODE_PRIVATE);

        tabHost = (TabHost)findViewById(R.id.tabhost);
        // TabHost needs setup(LocalActivityManager) to use Intent-based tab content.
        // dispatchCreate runs first so the manager gets the saved state before any tab activity is
        // created.
        LocalActivityManager localActivityManager = new LocalActivityManager(this, true);
        localActivityManager.dispatchCreate(savedInstanceState);
        tabHost.setup(localActivityManager);

        // Tabs are added in the order home, social, about-me, so their indices are 0, 1 and 2.
        TabHost.TabSpec tabSpec1 = tabHost.newTabSpec("spec_tab1").setIndicator("spec_tab1").setContent(new Intent(this, IUHomeActivity.class));
        tabHost.addTab(tabSpec1);

        TabHost.TabSpec tabSpec2 = tabHost.newTabSpec("spec_tab2").setIndicator("spec_tab2").setContent(new Intent(this, IUSocialActivity.class));
        tabHost.addTab(tabSpec2);

        TabHost.TabSpec tabSpec3 = tabHost.newTabSpec("spec_tab3").setIndicator("spec_tab3").setContent(new Intent(this, IUAboutMeActivity.class));
        tabHost.addTab(tabSpec3);

        homeRadioButton = (RadioButton) findViewById(R.id.tab_one);
        dongtaiRadioButton = (RadioButton) findViewById(R.id.tab_two);
        meRadioButton = (RadioButton) findViewById(R.id.tab_three);

        homeTabText = (TextView) findViewById(R.id.tv_tab_text_home);
        dongtaiTabText = (TextView) findViewById(R.id.tv_tab_text_dongtai);
        meTabText = (TextView) findViewById(R.id.tv_tab_text_me);

        homeRadioButton.setOnCheckedChangeListener(new MainFirstTabCheckedListener(this));
        dongtaiRadioButton.setOnCheckedChangeListener(new MainSecondTabCheckedListener(this));
        meRadioButton.setOnCheckedChangeListener(new MainThirdTabCheckedListener(this));

        homeTabFrame = findViewById(R.id.frame_main_bottom_home);
        homeTabFrame.setOnClickListener(new MainFirstTabSelectListener(this));

        dongtaiTabFrame = findViewById(R.id.frame_main_bottom_dongtai);
        dongtaiTabFrame.setOnClickListener(new MainSecondTabSelectListener(this));
        meTabFrame = findViewById(R.id.frame_main_bottom_about_me);
        meTabFrame.setOnClickListener(new MainThirdTabSelectListener(this));

        // Checked only after all check listeners are attached, so the home listener fires for the
        // initial selection.
        homeRadioButton.setChecked(true);

        // Asks the Umeng update agent to check for a newer build of the app.
        com.umeng.update.UmengUpdateAgent.update(context);

        PushUtil.startPush(context);
        initPopupMenu();
        checkTeachingVerification();
        VersionUtil.saveVersion(context);
        saveAutoLogin();
    }

    private void initPopupMenu() {
        popupContentView = LayoutInflater.from(this).inflate(R.layout.iu_pop_main, null);
        popupContentView.setFocusableInTouchMode(true);
        popupContentView.setOnKeyListener(new MainMenuKeyListener(this));
        // The popup spans the full width and wraps its content height. It is made focusable two
        // lines below, so its content view can receive the key events handled by the key listener.
        popupMenu = new PopupWindow(popupContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // PopupWindow needs a background drawable before outside touches can dismiss it, so an
        // empty bitmap drawable is set.
        popupMenu.setBackgroundDrawable(new BitmapDrawable());
        popupMenu.setOutsideTouchable(true);
        popupMenu.setFocusable(true);

        Button exitButton = (Button) popupContentView.findViewById(R.id.btn_main_menu_exit);
        exitButton.setOnClickListener(new MainMenuExitClickListener(this));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Defaults to true, meaning Back and Menu are always consumed here; every other key goes
        // to the superclass.
        boolean ret = true;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            if (!exitPending) {
                exitPending = true;
                Toast.makeText(getApplicationContext(), "再按一次回到桌面", Toast.LENGTH_SHORT).show();
                // 3 * 1000 = 3000 ms, the window in which a second Back press counts.
                handler2.sendEmptyMessageDelayed(0, 3 * 1000);
            } else {
                // Launches the home screen as a new task instead of finishing, so this activity
                // and its tabs stay alive in the background.
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addCategory(Intent.CATEGORY_HOME);
                startActivity(i);
                ret = false;
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Menu toggles the popup. It is shown at the bottom of the content view with
            // popupYOffset, which this class never assigns, so the offset stays 0.
            if (popupMenu != null) {
                if (!popupMenu.isShowing()) {
                    popupMenu.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, popupYOffset);
                } else {
                    popupMenu.dismiss();
                }
            }
        } else {
            ret = super.dispatchKeyEvent(event);
        }
        return ret;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only replaces the stored intent; nothing here acts on its contents.
        setIntent(intent);
    }

    private void handleIntent(Intent intent) {

    }

    private void checkTeachingVerification() {
        // Only a checkout value of 2 triggers the prompt. Both confirm and cancel listeners are
        // given the dialog instance along with this activity.
        if (userInfo.checkout == 2) {
            final BaseDialog dialog = new BaseDialog(context);
            dialog.showMessage("系统检测到您的账号还未进行教务验证，因此不能发布信息。请问要现在进行教务验证码?");
            dialog.setConfirmListener(new MainExitConfirmListener(this, dialog));
            dialog.setCancelListener(new MainExitCancelListener(this, dialog));
            dialog.show();
        }
    }

    private void saveAutoLogin() {
        SharedPreferences.Editor sharedEditor = PrefsUtil.getUserPrefs(context).edit();
        // Marks the user for auto-login each time the main screen is created; commit writes the
        // preference synchronously.
        sharedEditor.putBoolean("SHOULD_AUTO_LOGIN", true);
        sharedEditor.commit();
    }
}
