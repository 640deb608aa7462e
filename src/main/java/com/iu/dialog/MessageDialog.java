/*
 * Shows a fixed message whose confirm button only cancels the dialog.
 */
package com.iu.dialog;

import android.content.Context;

public class MessageDialog extends BaseDialog {
    public MessageDialog(Context context, String message) {
        super(context);
        showMessage(message);
        setConfirmListener(new MessageConfirmListener(this));
    }
}
