/*
 * One option of a vote post, stored in the Option table and linked to its post by annId. fromJson
 * and fromJsonArray build options from JSON, and toJson writes the same keys back. findByAnnId
 * loads all stored options for one post.
 */
package com.iu.model;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;
import com.external.activeandroid.query.Select;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "Option")
public class VoteOption extends Model
{
    @Column(name = "optionid")
    public int optionId = 0;
    @Column(name = "annid")
    public int annId = 0;                 // 此选项所在的投票贴的一个属性
    @Column(name = "option")
    public String optionText = "";   // 标题
    @Column(name = "weight")
    public Double weight = null;         // 此选项权重
    @Column(name = "votecount")
    public int voteCount;

    /**
     * optDouble gives NaN when weight is missing, so weight is then left null, its field default.
     */
    public static VoteOption fromJson(JSONObject jsonInfo)
    {
    	VoteOption info = new VoteOption();
        // Missing integer keys become 0 and a missing option text becomes an empty string.
        info.optionId = jsonInfo.optInt("optionid");
        info.annId = jsonInfo.optInt("annid");
        info.optionText = jsonInfo.optString("option");
        info.weight = Double.isNaN(jsonInfo.optDouble("weight")) ? null : jsonInfo.optDouble("weight");
        info.voteCount = jsonInfo.optInt("votecount");

        return info;
    }
    
    public static ArrayList<VoteOption> fromJsonArray(JSONArray jsonArray) throws JSONException
    {
    	ArrayList<VoteOption> options = new ArrayList<VoteOption>();

		for (int i = 0; i < jsonArray.length(); i += 1)
		{
			// An element that is not an object throws JSONException, so no list is returned.
			JSONObject optionJson = jsonArray.getJSONObject(i);
			options.add(VoteOption.fromJson(optionJson));
		}

        return options;
    }
    
    public JSONObject toJson() throws JSONException
    {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("option", optionText);
        // A null weight removes the key, so the output lacks weight and fromJson on it gives null
        // again.
        jsonObject.put("weight", weight);
        jsonObject.put("optionid", optionId);
        jsonObject.put("annid", annId);
        jsonObject.put("votecount", voteCount);

        return jsonObject;
    }

    public static ArrayList<VoteOption> findByAnnId(int annId)
    {
    	ArrayList<VoteOption> options = new ArrayList<VoteOption>();
    	
    	// Each result is cast back to VoteOption, and no matching rows gives an empty list; e.g.
    	// annId 7 returns only options saved with annid 7.
    	for (Model model : new Select().from(VoteOption.class).where("annid = ?", annId).execute())
    	{
    		options.add((VoteOption) model);
    	}
		
		return options;
	}
}
