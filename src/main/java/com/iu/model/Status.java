/*
 * Holds the succeed flag, error code and error message of a server reply, read from and written
 * back to JSON under the same three keys.
 */
package com.iu.model;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "STATUS")
public class Status extends Model{

    /**
     * Returns null for a null object instead of throwing. Otherwise missing keys give 0 or an
     * empty message.
     */
    public static Status fromJson(JSONObject object)
            throws JSONException
    {
        Status status = null;
        if (object!=null) {
            status = new Status();
            status.succeed = object.optInt("succeed");
            status.errorCode = object.optInt("error_code");
            status.errorMesg = object.optString("error_mesg");
        }


        return status;
    }

    /**
     * Writes the three fields under the keys that fromJson reads, so a parsed status round-trips.
     */
    public JSONObject toJson()
            throws JSONException
    {
        JSONObject object = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        object.put("succeed", succeed);
        object.put("error_code", errorCode);
        object.put("error_mesg", errorMesg);

        return object;
    }

    @Column(name = "succeed")
    public int succeed;
    @Column(name = "error_code")
    public int errorCode;
    @Column(name = "error_mesg")
    public String errorMesg;

}
