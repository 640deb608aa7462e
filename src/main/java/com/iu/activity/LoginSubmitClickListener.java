/*
 * Login button handler: it trims the uid and password fields and writes the trimmed text back into
 * them. It calls sessionManager.login only when both are non-empty; otherwise it shows a toast for
 * the first empty field.
 */
package com.iu.activity;

import android.view.View;
import android.widget.Toast;

class LoginSubmitClickListener implements View.OnClickListener {

    final IULoginActivity activity;

    LoginSubmitClickListener(IULoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 开始登录
        String uid = activity.uidEdit.getText().toString().trim();
        activity.uidEdit.setText(uid);
        if (uid.length() == 0) {
            Toast.makeText(activity.context, "请输入账号!", Toast.LENGTH_LONG).show();
            return;
        }
        // The password is read only after the uid check passes, so when the uid is empty the
        // password field is left untouched.
        String password = activity.passwordEdit.getText().toString().trim();
        activity.passwordEdit.setText(password);
        if (password.length() == 0) {
            Toast.makeText(activity.context, "请输入密码!", Toast.LENGTH_LONG).show();
            return;
        }

        activity.sessionManager.login(uid, password, true);
    }
}
