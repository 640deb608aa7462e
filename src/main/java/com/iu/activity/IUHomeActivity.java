/*
 * Builds the home screen: a two-label radio title bar with a publish button, and a paging view
 * that holds a recommend fragment and a filter fragment. onCreate inflates the layout, creates the
 * account service, wires every view through initViews, and only then loads the account. Tab
 * selection, page changes and publish clicks each go to a separate listener class that is handed
 * this activity.
 */
package com.iu.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import com.iu.compoment.IURadioTitleBar;
import com.iu.compoment.ScrollViewAndJazzyViewPager;
import com.iu.config.AccountService;
import com.iu.fragment.IUMessageRecommendFragment;
import com.iu.fragment.MessageFilterFragment;
import com.iu.tech.R;

public class IUHomeActivity extends com.ZalteZa.photo.BaseFragment {
    Context context;
    private AccountService sessionManager;
    IURadioTitleBar titleBar;
    ScrollViewAndJazzyViewPager viewPager;
    private RadioButton leftRadioButton,rightRadioButton;
    private Button rightButton;
    private IUMessageRecommendFragment messageFragment;
    private MessageFilterFragment allFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iu_activity_home);
        context = this;
        sessionManager = new AccountService(context);
        initViews();
        // Runs after initViews, so the title bar, pager and their listeners already exist when the
        // account load starts.
        sessionManager.loadAccount();
    }

    private void initViews() {
        titleBar = (IURadioTitleBar) findViewById(R.id.radio_title_bar_activity_home);
        titleBar.setLeftTextContent("推荐");
        titleBar.setRightTextContent("全部");
        titleBar.setOnRadioSelectedListener(new HomeTabSelectedListener(this));
        rightButton = titleBar.getRightButton();
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText("发布");
        rightButton.setOnClickListener(new HomePublishPersonalClickListener(this));

        viewPager = (ScrollViewAndJazzyViewPager) findViewById(R.id.svajvp_activity_message_home);
        viewPager.setCurrentPage(1);
        viewPager.hideButtonBar();
        viewPager.setSmallestCountOfButton(2);
        // The recommend fragment receives the inner pager field of the wrapper view, not the
        // wrapper itself.
        messageFragment = new IUMessageRecommendFragment(viewPager.pager);
        allFragment = new MessageFilterFragment();
        // The order of addPage calls sets the page order: recommend first, all second, matching
        // the left and right labels of the title bar.
        viewPager.addPage("推荐", messageFragment);
        viewPager.addPage("全部", allFragment);
        // The adapter is set only after both pages are added, with this activity passed in as the
        // host.
        viewPager.setAdapter(this);
        viewPager.setOnFragmentSelectedListener(new HomePageChangeListener(this));
    }


    /**
     * Only delegates to the superclass; there is no per-resume refresh here.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
