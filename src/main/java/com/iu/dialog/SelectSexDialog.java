/*
 * Shows a radio group for sex. Confirm sends the choice as an account update and closes the dialog
 * when the reply arrives, while cancel closes it at once.
 */
package com.iu.dialog;

import android.content.Context;
import android.widget.RadioGroup;

import com.iu.tech.R;

/**
 * 修改性别弹出框
 *
 */
public class SelectSexDialog extends BaseDialog {
    RadioGroup sexGroup;

    public SelectSexDialog(Context context) {
        super(context);

        setContentLayout(R.layout.iu_dg_select_sex);
        setTitle("修改性别");

        sexGroup = (RadioGroup) findViewById(R.id.rg_dg_select_sex);

        setConfirmListener(new SelectSexConfirmListener(this));
        setCancelListener(new SelectSexCancelListener(this));
    }
}
