/*
 * Switches the radio title bar to the second tab. It acts only when the first tab is selected and
 * no animation is pending. It updates the selection, highlights the right label and greys the
 * left, starts slideOut, and reports index 1 to any radio listener.
 */
package com.iu.compoment;

import android.view.View;

import com.iu.tech.R;

class TabTwoClickListener implements View.OnClickListener {

    final IURadioTitleBar bar;

    TabTwoClickListener(IURadioTitleBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        // Mirrors the first tab's guard. Taps on the current tab or during an animation are
        // ignored.
        if (bar.selectedTab == IURadioTitleBar.TextSide.TextOne && !bar.pendingSelect) {
            bar.selectedTab = IURadioTitleBar.TextSide.TextTwo;
            bar.rightText.setTextColor(bar.context.getResources().getColor(R.color.color_orange));
            bar.leftText.setTextColor(bar.context.getResources().getColor(R.color.color_grey));
            bar.flag.startAnimation(bar.slideOut);
            if (bar.radioListener != null) {
                bar.radioListener.onRadioSelected(1);
            }
        }
    }
}
