package com.iu.activity;

import android.view.View;

import com.iu.dialog.IUHomePageFilterDialog;

/**
 * The home title bar's 筛选 button: shows the 全部 page and opens the filter dialog, whose choice
 * that page then lists.
 */
class HomeFilterClickListener implements View.OnClickListener {

    final IUHomeActivity activity;

    HomeFilterClickListener(IUHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.viewPager.setCurrentPage(1);
        IUHomePageFilterDialog dialog = new IUHomePageFilterDialog(activity.context);
        dialog.setFilterListener(activity.allFragment);
        dialog.show();
    }
}
