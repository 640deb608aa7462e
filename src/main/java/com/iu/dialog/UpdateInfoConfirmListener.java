/*
 * Checks the typed value against the dialog's pattern. A value that passes is saved through the
 * class API or the account service, depending on the field, and one that fails shows the error
 * message as a long toast.
 */
package com.iu.dialog;

import android.widget.Toast;

import com.iu.config.AccountService;
import com.iu.config.ClassApi;

import java.util.regex.Pattern;

/**
 * 确定保存实例
 *
 */
class UpdateInfoConfirmListener implements BaseDialog.ConfirmListener {

    final UpdateInfoDialog dialog;

    UpdateInfoConfirmListener(UpdateInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.value = dialog.valueEdit.getText().toString();
        // A null pattern accepts anything; otherwise find is used, and since the patterns are
        // anchored with ^ and $ the whole value must match.
        if (dialog.pattern == null || Pattern.compile(dialog.pattern).matcher(dialog.value).find()) {
            if ("class_name".equals(dialog.field) || "introduce".equals(dialog.field)) {
                ClassApi classApi = new ClassApi(dialog.hostContext);
                classApi.addResponseListener(new SaveClassCallback(this));
                classApi.updateClassField(dialog.field, dialog.value);
                // Class fields close the dialog right away, while account fields stay open until
                // SaveFieldCallback cancels the dialog.
                dialog.cancel();
            } else {
                AccountService accountService = new AccountService(dialog.hostContext);
                accountService.addResponseListener(new SaveFieldCallback(this));
                accountService.updateField(dialog.field, dialog.value);
            }
        } else {
            Toast.makeText(dialog.hostContext, dialog.errorMessage, Toast.LENGTH_LONG).show();
        }
    }
}
