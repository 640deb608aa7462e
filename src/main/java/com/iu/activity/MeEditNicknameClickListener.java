/*
 * Click handler on the me screen that opens an UpdateInfoDialog for the "nickname" key, passing
 * the text currently shown in nicknameText.
 */
package com.iu.activity;

import android.view.View;

import com.iu.dialog.UpdateInfoDialog;

class MeEditNicknameClickListener implements View.OnClickListener {

    final IUMeActivity activity;

    MeEditNicknameClickListener(IUMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new UpdateInfoDialog(activity.context, "nickname", activity.nicknameText.getText().toString()).show();
    }
}
