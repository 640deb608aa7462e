package com.iu.adapter;

import android.content.Intent;
import android.view.View;

import com.iu.activity.IUAccountHomePageActivity;
import com.iu.model.ClassMember;

/**
 * Opens the account home page for the user given at construction. user.uid goes under UID_EXTRA,
 * and outerAdapter.context is both the Intent source and the launcher.
 */
class AccountHomeClickListener implements View.OnClickListener {

    final ClassMemberAdapter outerAdapter;
    private final ClassMember user;

    AccountHomeClickListener(ClassMemberAdapter adapter, ClassMember user) {
        this.outerAdapter = adapter;
        this.user = user;
    }

    @Override public void onClick(View v) {
        Intent intent = new Intent(outerAdapter.context, IUAccountHomePageActivity.class);
        intent.putExtra(IUAccountHomePageActivity.UID_EXTRA, user.uid);
        outerAdapter.context.startActivity(intent);
    }

}
