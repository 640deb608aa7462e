/*
 * Closes the delete-comment confirmation dialog that DeleteCommentClickListener builds when the
 * user cancels it.
 */
package com.iu.adapter;

import com.iu.dialog.BaseDialog;

class CancelCommentDialogListener implements BaseDialog.CancelListener {

    final DeleteCommentClickListener outer;
    private final BaseDialog dialog;

    CancelCommentDialogListener(DeleteCommentClickListener outer, BaseDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override public void onCancel() {
        dialog.cancel();
    }

}
