/*
 * Cancels the edit dialog when the account field update responds; the url, body and status are not
 * checked, so any response closes it.
 */
package com.iu.dialog;

import org.json.JSONException;
import org.json.JSONObject;

class SaveFieldCallback implements com.ZalteZa.d.ResponseListener {

    final UpdateInfoConfirmListener listener;

    SaveFieldCallback(UpdateInfoConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(String url, JSONObject rootObject, com.androidquery.callback.AjaxStatus response) throws JSONException {
        listener.dialog.cancel();
    }
}
