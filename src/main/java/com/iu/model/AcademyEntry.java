/*
 * Plain value holder for one academy read from server JSON, pairing its id and name with the id of
 * the university it belongs to; absent keys yield 0 or an empty name.
 */
package com.iu.model;

import org.json.JSONObject;

public class AcademyEntry {

    public static AcademyEntry fromJson(JSONObject object)
    {
        return new AcademyEntry(object.optInt("academy_id"),
                object.optString("academy_name"), object.optInt("univs_id"));
    }

    public AcademyEntry(int id, String name, int univsId) {
        academyId = id;
        academyName = name;
        this.univsId = univsId;
    }

    public int academyId;
    public String academyName;
    public int univsId;
}
