/*
 * Confirm action for the dialog built in AccountService.promptInterestSelection. It opens
 * IUMyInterestActivity in MODE_MY_INTEREST through the service's host context and then cancels the
 * dialog it was created with.
 */
package com.iu.config;

import android.content.Intent;
import android.os.Bundle;

import com.iu.activity.IUMyInterestActivity;
import com.iu.dialog.BaseDialog;

class InterestDialogListener implements BaseDialog.ConfirmListener
{
    final AccountService owner;

    private final BaseDialog dialog;

    InterestDialogListener(AccountService owner, BaseDialog dialog)
    {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm()
    {
        Bundle bundle = new Bundle();
        bundle.putInt(IUMyInterestActivity.EXTRA_MODE, IUMyInterestActivity.MODE_MY_INTEREST);
        Intent intent = new Intent(owner.hostContext, IUMyInterestActivity.class);
        intent.putExtras(bundle);
        owner.hostContext.startActivity(intent);
        dialog.cancel();
    }

}
