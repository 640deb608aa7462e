/*
 * Records one uid's chosen option in a vote tied to an annId, as ActiveAndroid rows of the Vote
 * table. fromJson and toJson share the voteid, annid, optionid and uid keys. listFromJson parses
 * server arrays, and listByAnnId reads the stored votes for one annId.
 */
package com.iu.model;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;
import com.external.activeandroid.query.Select;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "Vote")
public class Vote extends Model {

    /**
     * Builds an unsaved vote; missing keys give 0 or an empty uid.
     */
    public static Vote fromJson(JSONObject object)
    {
        Vote vote = new Vote();

        vote.voteId = object.optInt("voteid");
        vote.annId = object.optInt("annid");
        vote.optionId = object.optInt("optionid");
        vote.uid = object.optString("uid");

        return vote;
    }

    public JSONObject toJson()
            throws JSONException
    {
        JSONObject object = new JSONObject();

        object.put("voteid", voteId);
        object.put("annid", annId);
        object.put("optionid", optionId);
        object.put("uid", uid);

        return object;
    }

    /**
     * Parses the elements in order. A non-object element throws JSONException, and no list is
     * returned.
     */
    public static ArrayList<Vote> listFromJson(JSONArray jsonArray)
            throws JSONException
    {
        ArrayList<Vote> votes = new ArrayList<Vote>();

        for (int i=0; i<jsonArray.length(); i++)
            votes.add(fromJson(jsonArray.getJSONObject(i)));

        return votes;
    }

    /**
     * Returns the stored rows whose annid matches, or an empty list. Each row is cast to Vote
     * because the query selects from this table.
     */
    public static ArrayList<Vote> listByAnnId(int annId) {
        ArrayList<Vote> votes = new ArrayList<Vote>();
        List<Model> models = new Select().from(Vote.class).where("annid = ?", annId).execute();
        for (Model model : models)
            votes.add((Vote) model);

        return votes;
    }


    @Column(name = "voteid")
    public int voteId;
    @Column(name = "annid")
    public int annId;
    @Column(name = "optionid")
    public int optionId;
    @Column(name = "uid")
    public String uid;
}
