/*
 * Edits one text field named by field. onCreate picks a label, a validation pattern and an error
 * message for each known field and fills in the old value. The confirm listener then checks the
 * typed value against the pattern and saves it.
 */
package com.iu.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.iu.tech.R;

/**
 * 修改信息弹出框
 *
 */
public class UpdateInfoDialog extends BaseDialog {
    Context hostContext;
    private TextView fieldLabel;
    EditText valueEdit;

    String pattern;
    String errorMessage;
    String field;
    private String originalValue;
    String value;

    public UpdateInfoDialog(Context context, String field, String originalValue) {
        super(context);
        this.hostContext = context;
        setTitle("修改信息");
        this.field = field;
        this.originalValue = originalValue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set in onCreate, so valueEdit and the listeners exist only after the
        // dialog is created.
        setContentLayout(R.layout.iu_dg_update);
        this.setCanceledOnTouchOutside(false);

        fieldLabel = (TextView) findViewById(R.id.tv_me_field);
        valueEdit = (EditText) findViewById(R.id.et_me_value);
        // A field not listed here keeps a null pattern, so any value is accepted, and the label is
        // left as the layout has it.
        if ("nickname".equals(field)) {
            fieldLabel.setText("昵称");
            valueEdit.setText(originalValue);
            // Allows 1 to 16 characters from ASCII letters, digits, underscore and the CJK range
            // U+4E00 to U+9FA5.
            pattern = "^[a-zA-Z0-9_\u4e00-\u9fa5]{1,16}$";
            errorMessage = "昵称只能由汉字、字母、数字、下划线组成，且长度在1~16之间！";
        } else if ("realname".equals(field)) {
            fieldLabel.setText("真实姓名");
            valueEdit.setText(originalValue);
            // Letters, whitespace and the same CJK range, 1 to 16 characters; digits fail.
            pattern = "^[a-zA-Z\\s\u4e00-\u9fa5]{1,16}$";
            errorMessage = "姓名只能由汉字、字母组成，且长度在1~16之间！";

        } else if ("lpn".equals(field)) {
            fieldLabel.setText("长号");
            valueEdit.setText(originalValue);
            // Exactly 11 digits starting with 1: "12345678901" passes, while "22345678901" and
            // "1234" do not.
            pattern = "^1[0-9]{10}$";
            errorMessage = "长号只能由11位数字组成";
        } else if ("spn".equals(field)) {
            fieldLabel.setText("短号");
            valueEdit.setText(originalValue);
            // The star also accepts an empty value.
            pattern = "^[0-9]*$";
            errorMessage = "短号只能由数字组成";
        } else if ("class_name".equals(field)) {
            fieldLabel.setText("班级名称");
            valueEdit.setText(originalValue);
            // Any non-empty text is accepted; an empty name shows this error text.
            pattern = "^[\\s\\S]+$";
            errorMessage = "班级信息不能为空";
        } else if ("introduce".equals(field)) {
            fieldLabel.setText("班级简介");
            valueEdit.setMinLines(3);
            valueEdit.setText(originalValue);
            // With no pattern the confirm listener accepts any text, including an empty one.
            pattern = null;
            errorMessage = "班级简介不能为空";
        }

        setConfirmListener(new UpdateInfoConfirmListener(this));
        setCancelListener(new UpdateInfoCancelListener(this));
    }
}
