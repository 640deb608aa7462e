/*
 * Submit handler for the create-class form: it trims the name and intro fields, writes the trimmed
 * text back into each field, and calls classRequest.createClass only when both are non-empty.
 */
package com.iu.activity;

import android.view.View;
import android.widget.Toast;

class CreateClassSubmitClickListener implements View.OnClickListener {

    final IUCreateClassActivity activity;

    CreateClassSubmitClickListener(IUCreateClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String name = activity.classNameEdit.getText().toString().trim();
        activity.classNameEdit.setText(name);
        String intro = activity.classIntroEdit.getText().toString().trim();
        activity.classIntroEdit.setText(intro);

        // The name is checked before the intro, so with both fields blank only the name toast
        // appears. In every failing case nothing is sent.
        if (name.length() == 0) {
            Toast.makeText(activity.context, "班级名称不能为空!", Toast.LENGTH_LONG).show();
            return;
        }

        if (intro.length() == 0) {
            Toast.makeText(activity.context, "班级简介不能为空!", Toast.LENGTH_LONG).show();
            return;
        }

        activity.classRequest.createClass(name, intro);
    }
}
