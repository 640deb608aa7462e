/*
 * Handles the reply to a delete request made through MessageApi. On success it posts a FollowEvent
 * carrying the item's id on the default EventBus and shows a toast, inside an ActiveAndroid
 * transaction. Listeners are notified afterwards whatever the status.
 */
package com.iu.config;

import android.widget.Toast;

import com.ZalteZa.d.ApiCallback;
import com.external.activeandroid.ActiveAndroid;
import com.androidquery.callback.AjaxStatus;
import com.iu.event.EventMessages;
import com.iu.model.Status;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteResponseHandler extends ApiCallback<JSONObject>
{
    final MessageApi owner;
    /**
     * Id supplied by the caller when the request was made; the posted event carries this value,
     * not anything read from the reply.
     */
    private final int itemId;

    DeleteResponseHandler(MessageApi owner, int itemId)
    {
        super();
        this.owner = owner;
        this.itemId = itemId;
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
                    de.greenrobot.event.EventBus.getDefault().post(new EventMessages.FollowEvent(itemId));
                    Toast.makeText(owner.hostContext, "删除成功!", Toast.LENGTH_LONG).show();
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
