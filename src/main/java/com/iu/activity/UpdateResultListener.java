/*
 * Reacts to the result of an update check and reaches a context through the listener that holds it
 * and that listener's activity field.
 */
package com.iu.activity;

import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateResultListener implements UmengUpdateListener {
    final AboutAppUpdateClickListener activity;

    UpdateResultListener(AboutAppUpdateClickListener aboutapp) {
        activity = aboutapp;
    }

    @Override
    public void onUpdateReturned(int i, UpdateResponse response) {
        // Status 0 shows the library's update dialog with the response; statuses 1, 2 and 3 each
        // show a short toast with its own fixed text; any other status is ignored.
        switch (i) {
        default:
            break;
        case 0:
            UmengUpdateAgent.showUpdateDialog(activity.activity.context, response);
            break;
        case 1:
            Toast.makeText(activity.activity.context, "\u6ca1\u6709\u66f4\u65b0", Toast.LENGTH_SHORT).show();
            break;
        case 2:
            Toast.makeText(activity.activity.context, "\u6ca1\u6709wifi\u8fde\u63a5\uff0c \u53ea\u5728wifi\u4e0b\u66f4\u65b0",
                    Toast.LENGTH_SHORT).show();
            break;
        case 3:
            Toast.makeText(activity.activity.context, "\u8d85\u65f6", Toast.LENGTH_SHORT).show();
            break;
        }
    }
}
