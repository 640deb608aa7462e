/*
 * Cancels the sex dialog when the account update responds, without looking at the url, body or
 * status.
 */
package com.iu.dialog;

import org.json.JSONException;
import org.json.JSONObject;

class SexUpdateCallback implements com.ZalteZa.d.ResponseListener {

    final SelectSexConfirmListener listener;

    SexUpdateCallback(SelectSexConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(String url, JSONObject rootObject, com.androidquery.callback.AjaxStatus response) throws JSONException {
        listener.dialog.cancel();
    }
}
