/*
 * Click handler on the login screen that starts IURegisterStepOneActivity. The intent is built
 * with the activity itself as its context, and the login screen is not finished.
 */
package com.iu.activity;

import android.content.Intent;
import android.view.View;

class LoginRegisterClickListener implements View.OnClickListener {

    final IULoginActivity activity;

    LoginRegisterClickListener(IULoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 点击进入注册页面
        Intent startIntent = new Intent(activity, IURegisterStepOneActivity.class);
        activity.startActivity(startIntent);
    }
}
