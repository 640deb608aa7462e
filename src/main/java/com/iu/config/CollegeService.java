/*
 * Requests the college list for a university. loadColleges sends the stored session and univs_id
 * as the json form field to academyListPath behind a progress dialog, and CollegeListHandler
 * passes the reply back to this service's listeners.
 */
package com.iu.config;

import android.content.Context;

import com.ZalteZa.d.BaseApi;
import com.ZalteZa.d.ApiCallback;
import com.iu.dialog.ProgressDialog;
import com.iu.model.Session;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CollegeService extends BaseApi {

	public CollegeService(Context context) {
		super(context);
	}	

	public void loadColleges(int univsId) {
		String url = ApiPaths.academyListPath;	
		ApiCallback<JSONObject> handler = new CollegeListHandler(this);
		JSONObject requestBody = new JSONObject();
		Session session = Session.loadFromPrefs(hostContext);
		try {
			requestBody.put("session", session.toJson());
			requestBody.put("univs_id", univsId);
		} catch (JSONException e) {
			// The session is added first, so if that put fails, univs_id is never added and the
			// request goes out with neither field.
			e.printStackTrace();
		}
		Map<String, String> entityMap = new HashMap<>();
		entityMap.put("json", requestBody.toString());
		handler.url(url).type(JSONObject.class).params(entityMap);		
		ProgressDialog progressDialog = new ProgressDialog(hostContext);
		progressDialog.setMessage("正在获取学院列表...");
		query.progress(progressDialog).ajax(handler);
	}	
	


}
