/*
 * Turns the checked mode radio button into a mode number from 1 to 4 and passes it, with a label
 * group string, to the filter listener before dismissing the dialog.
 */
package com.iu.dialog;

import com.iu.tech.R;

/**
 * 确定按钮实例
 *
 */
class FilterConfirmListener implements BaseDialog.ConfirmListener {

    final IUHomePageFilterDialog dialog;

    FilterConfirmListener(IUHomePageFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        String labelGroup = "";
        // Mode one, and any id not listed, such as -1 when nothing is checked, keeps mode 1 with
        // an empty label group.
        int mode = 1;
        switch (dialog.filterGroup.getCheckedRadioButtonId()) {
            case R.id.rbtn_dg_home_page_filter_dialog_mode_one:
                break;
            case R.id.rbtn_dg_home_page_filter_dialog_mode_two:
                mode = 2;
                break;
            case R.id.rbtn_dg_home_page_filter_dialog_mode_three:
                mode = 3;
                break;
            case R.id.rbtn_dg_home_page_filter_dialog_mode_four:
                mode = 4;
                // Only mode 4 carries a label group, joined with pipes in the order schoolId,
                // publisherTypeValue, messageTypeValue, labelId; for example 12, 3, 5 and 7 give
                // "12|3|5|7".
                labelGroup = new StringBuilder().append(dialog.schoolId).append("|")
                     .append(dialog.publisherTypeValue).append("|")
                      .append(dialog.messageTypeValue).append("|")
                       .append(dialog.labelId).toString();
                break;
        }
        if (dialog.filterListener != null) {
            dialog.filterListener.onFilterChanged(mode, labelGroup);
        }
        dialog.dismiss();
    }
}
