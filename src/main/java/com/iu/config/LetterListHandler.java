/*
 * Stores the private letters returned for MessageService.loadLetters. The mode value is the
 * letterId the caller asked for, and only mode 0 touches the database. That case replaces every
 * letter saved for localUid with the reply's letters and clears the account's private letter
 * count, all in one transaction. Listeners are notified afterwards for any mode or status.
 */
package com.iu.config;

import com.ZalteZa.d.ApiCallback;
import com.external.activeandroid.ActiveAndroid;
import com.external.activeandroid.query.Delete;
import com.androidquery.callback.AjaxStatus;
import com.iu.model.Account;
import com.iu.model.PrivateLetter;
import com.iu.model.Status;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class LetterListHandler extends ApiCallback<JSONObject>
{
    final MessageService owner;
    /**
     * Receives loadLetters' letterId: loadLetters(uid, 0) gives mode 0 and a full local replace,
     * while loadLetters(uid, 42) stores nothing and leaves the reply to listeners.
     */
    private final int mode;
    private final String localUid;

    LetterListHandler(MessageService owner, int mode, String localUid)
    {
        super();
        this.owner = owner;
        this.mode = mode;
        this.localUid = localUid;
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

                    if (mode == 0)
                    {
                        // Delete and save share one transaction, so a failure while parsing or
                        // saving leaves it unmarked and the delete is rolled back with the rest,
                        // keeping the old letters.
                        new Delete().from(PrivateLetter.class).where("local_uid = ?", localUid).execute();
                        ArrayList<PrivateLetter> letters = PrivateLetter.fromJsonArray(localUid, jsonData.optJSONArray("letters"));
                        Account.clearPrivateLetterCount();
                        for (PrivateLetter pl : letters)
                            pl.save();
                    }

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
