/*
 * Sends the typed introduction with the dialog's group id as a join request; the dialog stays open
 * until the join response reports success.
 */
package com.iu.dialog;

class GroupIntroConfirmListener implements BaseDialog.ConfirmListener {

    final GroupIntroDialog dialog;

    GroupIntroConfirmListener(GroupIntroDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        String intro = dialog.introEdit.getText().toString();
        dialog.introEdit.setText(intro);
        dialog.joinRequest.joinGroup(dialog.groupId, intro);
    }
}
