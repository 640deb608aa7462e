/*
 * Passes the reply to AccountService.fetchVerifyCode straight to listeners after showRefusal, with
 * no status check and no local storage.
 */
package com.iu.config;

import com.ZalteZa.d.ApiCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterUnivsHandler extends ApiCallback<JSONObject>
{
    final AccountService owner;

    RegisterUnivsHandler(AccountService owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void callback(String url, JSONObject json, AjaxStatus response)
    {
        owner.showRefusal(url, json, response);
        try
        {
            owner.notifyListeners(url, json, response);
        }
        catch (JSONException e)
        {
            // notifyListeners is the only call in the try, so it is the source of this
            // JSONException, which is only printed.
            e.printStackTrace();
        }
    }

}
