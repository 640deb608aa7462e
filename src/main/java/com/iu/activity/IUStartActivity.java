/*
 * Decides where the app goes at launch, using the user preferences from PrefsUtil. On the first
 * run it clears the APP_FIRST_RUN flag and offers a home-screen shortcut through a dialog whose
 * listeners get this activity. After a version change it pauses two seconds and opens
 * SplashActivity. Otherwise it starts an auto-login when the account is logged in and
 * SHOULD_AUTO_LOGIN is set, and a runnable on a new thread continues from there. goToLogin,
 * goToSplash and goToMain each start their screen and finish this one.
 */
package com.iu.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;

import com.iu.config.AccountService;
import com.iu.dialog.BaseDialog;
import com.iu.model.Account;
import com.iu.tech.R;
import com.iu.util.PrefsUtil;
import com.iu.util.VersionUtil;

public class IUStartActivity extends com.ZalteZa.photo.StatActivity{

  private SharedPreferences prefs;
  private SharedPreferences.Editor prefsEditor;
  private Context context;
  private AccountService accountManager;
  private Account appState;
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    setContentView(R.layout.iu_activity_start);
    
    context = this;
    
    prefs = PrefsUtil.getUserPrefs(context);
    prefsEditor = prefs.edit();
    com.umeng.a.f.d(context);
    
    // A missing APP_FIRST_RUN key reads as true, so a fresh install takes the first-run branch.
    // commit writes false before the dialog shows, so later launches skip the offer. This branch
    // starts no navigation itself.
    int isFirstRun = prefs.getBoolean("APP_FIRST_RUN", true) ? 1 : 0;
    if(isFirstRun == 1) {
      prefsEditor.putBoolean("APP_FIRST_RUN", false);
      prefsEditor.commit();
      showShortcutDialog();
    } else {
      int versionChanged = VersionUtil.isVersionChanged(context)?1:0;
      if(versionChanged == 1) {
        // The finally block runs goToSplash after the 2000 ms pause. It also runs when the sleep
        // is interrupted, because finally still runs after the catch returns.
        try {
          Thread.sleep(2000);
        }
        catch (InterruptedException e) {
          return;
        }
        finally {
          goToSplash();
        }
      } else {
        //加载应用数据
        accountManager = new AccountService(context);
        
        prefs = PrefsUtil.getUserPrefs(context);
        prefsEditor = prefs.edit();
        
        // Auto-login needs both Account.isLoggedIn and a SHOULD_AUTO_LOGIN flag that defaults to
        // false. Either way, the next step runs on a new thread.
        if(Account.isLoggedIn(context) && prefs.getBoolean("SHOULD_AUTO_LOGIN", false))
        {
          accountManager.autoLogin(false);
          new Thread(new SplashStepRunnable(this)).start();
        }
        else {
          new Thread(new StartNavigateRunnable(this)).start();
        }
        
      }
    }
    
  }
    
  final void goToLogin() {   
    Intent intent = new Intent(this,IULoginActivity.class);
    startActivity(intent);
    finish();
  }
  
  final void goToSplash() {
    Intent intent = new Intent(this,SplashActivity.class);
    startActivity(intent);
    finish();
  }
  
  final void goToMain() {
     
    Intent intent = new Intent(this,IUMainActivity.class);
    startActivity(intent);
    
    finish();
  }
  
  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // Only the key-down of BACK finishes the screen, and the event still passes on to
    // super.dispatchKeyEvent.
    if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      finish();
    }
    return super.dispatchKeyEvent(event);
  }
  
  private void showShortcutDialog() {
    
    BaseDialog shortcutDialog = new BaseDialog(context);
    shortcutDialog.showMessage("是否在桌面创建快捷方式？");
    shortcutDialog.setConfirmListener(new StartCancelOkListener(this,shortcutDialog));
    shortcutDialog.setCancelListener(new StartCancelListener(this,shortcutDialog));
    shortcutDialog.show();
  }
  
  
    final void createShortcut() {
      // The shortcut launches this class with ACTION_MAIN. With duplicate false, the
      // INSTALL_SHORTCUT broadcast asks the launcher not to add a second copy.
      Intent intent = new Intent(
          "com.android.launcher.action.INSTALL_SHORTCUT");
      // 快捷名称
      intent.putExtra(Intent.EXTRA_SHORTCUT_NAME,
          getString(R.string.app_name));
      
      // 是否是重复
      intent.putExtra("duplicate", false);
      // 指定当前的Activity为快捷方式启动的对象：

      ComponentName comp = new ComponentName(context, "com.iu.activity.IUStartActivity");
      // 设置快捷方式的Intent对象，注意:一定要设置Action属性。
      intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(
          Intent.ACTION_MAIN).setComponent(comp));
      // 快捷图片
      Parcelable iconRes = Intent.ShortcutIconResource.fromContext(this,
          R.drawable.iu_logo);
      // 设置快捷方式的图标。
      intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
      sendBroadcast(intent);
    }
}
