/*
 * Dismisses the filter dialog on cancel without calling filterListener.
 */
package com.iu.dialog;

/**
 * 取消按钮实例
 *
 */
class FilterCancelListener implements BaseDialog.CancelListener {

    final IUHomePageFilterDialog dialog;

    FilterCancelListener(IUHomePageFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }
}
