/*
 * Closes the delete-reply confirmation dialog that DeleteQuoteClickListener builds when the user
 * cancels it.
 */
package com.iu.adapter;

import com.iu.dialog.BaseDialog;

class CancelQuoteDialogListener implements BaseDialog.CancelListener {

    final DeleteQuoteClickListener outer;
    private final BaseDialog dialog;

    CancelQuoteDialogListener(DeleteQuoteClickListener outer, BaseDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override public void onCancel() {
        dialog.cancel();
    }

}
