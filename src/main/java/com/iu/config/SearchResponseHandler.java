/*
 * Handles the reply to AccountService.searchUsers. The success branch opens and commits an empty
 * ActiveAndroid transaction, so no results are stored locally. After showRefusal, listeners get
 * the raw response and read any results from it.
 */
package com.iu.config;

import com.ZalteZa.d.ApiCallback;
import com.external.activeandroid.ActiveAndroid;
import com.androidquery.callback.AjaxStatus;
import com.iu.model.Status;

import org.json.JSONException;
import org.json.JSONObject;

class SearchResponseHandler extends ApiCallback<JSONObject>
{
    final AccountService owner;

    SearchResponseHandler(AccountService owner)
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
            if (Status.fromJson(json.optJSONObject("status")).succeed == 1)
            {
                ActiveAndroid.beginTransaction();
                try
                {
                    ActiveAndroid.setTransactionSuccessful();
                }
                finally
                {
                    ActiveAndroid.endTransaction();
                }
            }

            // Runs for failed statuses too, so listeners must check the status themselves.
            owner.notifyListeners(url, json, response);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
