/*
 * Asks the user to confirm deleting the open message's to-do entry. It builds a confirmation
 * dialog with a fixed prompt and attaches confirm and cancel handlers.
 */
package com.iu.activity;

import android.view.View;

import com.iu.config.MessageApi2;
import com.iu.dialog.BaseDialog;

class DeleteTodoClickListener implements android.view.View.OnClickListener {
    final IUMessageActivity outer;

    DeleteTodoClickListener(IUMessageActivity activity) {
        outer = activity;
    }

    @Override
    public void onClick(View view) {
        MessageApi2 picker = new MessageApi2(outer.context3);
        BaseDialog dialog = new BaseDialog(outer.context3);
        dialog.showMessage("\u4f60\u786e\u5b9a\u8981\u5220\u9664\u6b64\u5f85\u529e\u4e8b\u9879\u5417\uff1f");
        // Both handlers get the dialog so each can close it after acting, and the confirm handler
        // also gets the API object that does the delete.
        dialog.setConfirmListener(new DeleteTodoConfirmListener(this, picker, dialog));
        dialog.setCancelListener(new DeleteTodoCancelListener(this, dialog));
        dialog.show();
    }
}
