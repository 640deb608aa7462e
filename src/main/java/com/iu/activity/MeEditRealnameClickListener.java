/*
 * Click handler on the me screen that opens an UpdateInfoDialog for the "realname" key, passing
 * the text currently shown in realnameText.
 */
package com.iu.activity;

import android.view.View;

import com.iu.dialog.UpdateInfoDialog;

class MeEditRealnameClickListener implements View.OnClickListener {

    final IUMeActivity activity;

    MeEditRealnameClickListener(IUMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new UpdateInfoDialog(activity.context, "realname", activity.realnameText.getText().toString()).show();
    }
}
