/*
 * Handles the popup's Delete button: closes the popup, then asks for confirmation in a BaseDialog
 * whose confirm callback deletes the message and whose cancel callback only closes it.
 */
package com.iu.adapter;

import android.view.View;

import com.iu.dialog.BaseDialog;

class DeleteClickListener implements View.OnClickListener {
    final ToDoListAdapter adapter;
    /**
     * Holds the message id passed by bindButtons, not a list index.
     */
    private final int position;

    DeleteClickListener(final ToDoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.popupWindow.dismiss();
        final BaseDialog confirmDialog = new BaseDialog(adapter.context);
        final String message = "你确定要删除此待办事项吗？";
        confirmDialog.showMessage(message);
        confirmDialog.setConfirmListener(new DeleteConfirmCallback(this, position, confirmDialog));
        confirmDialog.setCancelListener(new DeleteCancelCallback(this, confirmDialog));
        confirmDialog.show();
    }
}
