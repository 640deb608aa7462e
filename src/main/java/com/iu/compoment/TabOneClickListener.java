/*
 * Switches the radio title bar to the first tab. It acts only when the second tab is selected and
 * no animation is pending. It sets the selection before starting the slideIn animation, recolors
 * both labels, and reports index 0 to any radio listener.
 */
package com.iu.compoment;

import android.view.View;

import com.iu.tech.R;

class TabOneClickListener implements View.OnClickListener {
    
	final IURadioTitleBar bar;

    TabOneClickListener(IURadioTitleBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        // A tap on the tab already selected, or during an animation, does nothing, so repeated
        // taps do not replay the animation or notify again.
        if (bar.selectedTab == IURadioTitleBar.TextSide.TextTwo && !bar.pendingSelect) {
            bar.selectedTab = IURadioTitleBar.TextSide.TextOne;
            bar.leftText.setTextColor(bar.context.getResources().getColor(R.color.color_orange));
            bar.rightText.setTextColor(bar.context.getResources().getColor(R.color.color_grey));
            bar.flag.startAnimation(bar.slideIn);
            if (bar.radioListener != null) {
                bar.radioListener.onRadioSelected(0);
            }
        }
    }
}
