/*
 * Stores raw JSON text in the IUJSONCache table, one entry per json_name. The save methods
 * serialize an object or array with toString and replace the entry under that name; the get
 * methods read it back and reparse it. A caller must read with the getter that matches what it
 * saved, since array text does not parse as an object.
 */
package com.iu.model;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;
import com.external.activeandroid.query.Delete;
import com.external.activeandroid.query.Select;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "IUJSONCache")
public class JsonCache extends Model {
    @Column(name = "json_name")
    public String jsonName;

    @Column(name = "json_str")
    public String jsonStr;

    public JsonCache() {
        super();
    }

    public static JSONObject getJsonObject(String jsonName) {
        JSONObject jsonObject = null;
        // Returns null both when no row exists and when the stored text fails to parse; the parse
        // error is only printed.
        JsonCache jsonCache = new Select().from(JsonCache.class).where("json_name = ?", jsonName).executeSingle();
        if (jsonCache != null) {
            try {
                jsonObject = new JSONObject(jsonCache.jsonStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    public static JSONArray getJsonArray(String jsonName) {
        JSONArray jsonArray = null;
        JsonCache jsonCache = new Select().from(JsonCache.class).where("json_name = ?", jsonName).executeSingle();
        if (jsonCache != null) {
            try {
                jsonArray = new JSONArray(jsonCache.jsonStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray;
    }

    public static void saveJsonObject(String jsonName, JSONObject jsonObject) {
        // Removing the old entry by name before saving keeps the getters from reading an earlier
        // value stored under the same name.
        new Delete().from(JsonCache.class).where("json_name = ?", jsonName).executeSingle();
        JsonCache jsonCache = new JsonCache();
        jsonCache.jsonName = jsonName;
        jsonCache.jsonStr = jsonObject.toString();
        jsonCache.save();
    }

    public static void saveJsonArray(String jsonName, JSONArray jsonArray) {
        new Delete().from(JsonCache.class).where("json_name = ?", jsonName).executeSingle();
        JsonCache jsonCache = new JsonCache();
        jsonCache.jsonName = jsonName;
        jsonCache.jsonStr = jsonArray.toString();
        jsonCache.save();
    }
}
