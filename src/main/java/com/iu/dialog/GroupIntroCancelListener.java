/*
 * Cancels the join-group dialog without sending any join request.
 */
package com.iu.dialog;

class GroupIntroCancelListener implements BaseDialog.CancelListener {

    final GroupIntroDialog dialog;

    GroupIntroCancelListener(GroupIntroDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        dialog.cancel();
    }
}
