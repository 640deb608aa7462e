/*
 * Sends the chosen sex as the "sex" account field and leaves closing the dialog to
 * SexUpdateCallback.
 */
package com.iu.dialog;

import com.iu.config.AccountService;
import com.iu.tech.R;

/**
 * 确定按钮实例
 *
 *
 */
class SelectSexConfirmListener implements BaseDialog.ConfirmListener {

    final SelectSexDialog dialog;

    SelectSexConfirmListener(SelectSexDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        AccountService accountService = new AccountService(dialog.context);
        accountService.addResponseListener(new SexUpdateCallback(this));
        // Only the boy button gives 1; any other checked button, or none, sends 0, and the value
        // goes out as the string "0" or "1".
        int value = 0;
        if (dialog.sexGroup.getCheckedRadioButtonId() == R.id.rbtn_dg_select_boy)
            value = 1;
        accountService.updateField("sex", "" + value);
    }
}
