/*
 * On click, builds and shows a group introduction dialog for the activity's group id, with a new
 * dialog each time.
 */
package com.iu.activity;

import android.view.View;

import com.iu.dialog.GroupIntroDialog;

class ShowGroupDialogClickListener implements View.OnClickListener {
    final IUMessageActivity outer;

    ShowGroupDialogClickListener(IUMessageActivity activity) {
        outer = activity;
    }

    @Override
    public void onClick(View view) {
        GroupIntroDialog dialog = new GroupIntroDialog(outer.context3, outer.groupId);
        dialog.show();
    }
}
