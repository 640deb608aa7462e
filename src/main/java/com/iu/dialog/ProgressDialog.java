/*
 * A centred loading dialog with one message line; touching outside does not close it, and it
 * dismisses itself as soon as its window loses focus.
 */
package com.iu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.iu.tech.R;

public class ProgressDialog extends Dialog {

    private TextView messageView;

    public ProgressDialog(Context context) {
        // Uses the CustomProgressDialog theme by default.
        this(context, R.style.CustomProgressDialog);
    }

    public ProgressDialog(Context context, int theme) {
        super(context, theme);
        this.setContentView(R.layout.iu_dg_progress);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        this.setCanceledOnTouchOutside(false);
        messageView = (TextView) findViewById(R.id.id_tv_loadingmsg);
    }

    /**
     * messageView is looked up in the constructor, so this works right after construction, before
     * show.
     */
    public void setMessage(String strMessage) {
        messageView.setText(strMessage);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Losing focus, for example to another window on top, dismisses the dialog; regaining
        // focus does nothing.
        if (!hasFocus) {
            dismiss();
        }
    }
}
