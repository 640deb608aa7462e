/*
 * Click handler on the login screen that shows a new MessageDialog. Its text is the findPsw string
 * resource, loaded through the activity's context field.
 */
package com.iu.activity;

import android.view.View;

import com.iu.dialog.MessageDialog;
import com.iu.tech.R;

class LoginFindPswClickListener implements View.OnClickListener {

    final IULoginActivity activity;

    LoginFindPswClickListener(IULoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new MessageDialog(activity.context, activity.context.getResources().getString(R.string.findPsw)).show();
    }
}
