/*
 * Handles the response to posting a reply through MessageApi. On success it turns data.quote into
 * an IUCommentQuote, posts it in a ChatEvent on the default EventBus and shows a toast, inside an
 * ActiveAndroid transaction. Listeners are notified afterwards regardless of status.
 */
package com.iu.config;

import android.widget.Toast;

import com.ZalteZa.d.ApiCallback;
import com.external.activeandroid.ActiveAndroid;
import com.androidquery.callback.AjaxStatus;
import com.iu.event.EventMessages;
import com.iu.model.IUCommentQuote;
import com.iu.model.Status;

import org.json.JSONException;
import org.json.JSONObject;

class ReplyResponseHandler extends ApiCallback<JSONObject>
{
    final MessageApi owner;

    ReplyResponseHandler(MessageApi owner)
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
                    JSONObject jsonData = json.optJSONObject("data");
                    // If building the quote throws a JSONException, the toast is skipped and the
                    // transaction ends unmarked. The outer catch then ends the callback before
                    // notifyListeners runs.
                    de.greenrobot.event.EventBus.getDefault().post(new EventMessages.ChatEvent(IUCommentQuote.fromJson(jsonData.optJSONObject("quote"))));
                    Toast.makeText(owner.hostContext, "回复成功!", Toast.LENGTH_LONG).show();
                    ActiveAndroid.setTransactionSuccessful();
                }
                finally
                {
                    ActiveAndroid.endTransaction();
                }
            }
            owner.notifyListeners(url, json, response);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
