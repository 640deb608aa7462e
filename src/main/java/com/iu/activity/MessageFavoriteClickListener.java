/*
 * Click handler for the favourite control on the message screen. It always shows a BaseDialog with
 * the already-favourited prompt, and wires MessageUnfavoriteConfirmListener and
 * MessageUnfavoriteCancelListener to this listener and the dialog.
 */
package com.iu.activity;

import android.view.View;

import com.iu.dialog.BaseDialog;

class MessageFavoriteClickListener implements View.OnClickListener {

    final IUMessageActivity activity;

    MessageFavoriteClickListener(IUMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 弹框确认后取消收藏
        BaseDialog dialog = new BaseDialog(activity.context3);
        dialog.showMessage("您已经收藏了，请问是否要取消收藏?");
        dialog.setConfirmListener(new MessageUnfavoriteConfirmListener(this, dialog));
        dialog.setCancelListener(new MessageUnfavoriteCancelListener(this, dialog));
        dialog.show();
    }
}
