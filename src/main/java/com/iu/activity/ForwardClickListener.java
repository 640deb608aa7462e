/*
 * Handles the forward button. For message types that pass the type check it toggles the forward
 * popup centred on the root view, and for any other type it shows a long toast.
 */
package com.iu.activity;

import android.view.View;
import android.widget.Toast;

import com.iu.model.MessageTypes;

class ForwardClickListener implements View.OnClickListener {
    final IUMessageActivity outer;

    ForwardClickListener(IUMessageActivity activity) {
        outer = activity;
    }

    @Override
    public void onClick(View view) {
        if (MessageTypes.isVisibleTypeAlt(outer.typeId)) {
            if (outer.forwardPopup.isShowing())
                outer.forwardPopup.dismiss();
            else
                // 17 is Gravity.CENTER
                outer.forwardPopup.showAtLocation(outer.rootView, 17, 0, 0);
        } else {
            // The toast text is the activity's type name followed by a fixed message.
            Toast.makeText(
                    outer.context3,
                    (new StringBuilder(String.valueOf(outer.typeName))).append("\u662f\u4e0d\u80fd\u8f6c\u53d1\u7684\u54df!")
                            .toString(), 1).show();
        }
    }
}
