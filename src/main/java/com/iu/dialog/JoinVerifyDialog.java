/*
 * Asks whether to start education verification now; confirm moves on to the education check dialog
 * and cancel only closes the prompt.
 */
package com.iu.dialog;

import android.content.Context;

public class JoinVerifyDialog extends BaseDialog {

    public JoinVerifyDialog(Context context) {
        super(context);
        showMessage("您需要进行教务验证方可自动加入自己对应的班级，请问要现在进行教务验证吗?");
        setConfirmListener(new JoinVerifyConfirmListener(this));
        setCancelListener(new JoinVerifyCancelListener(this));
    }
}
