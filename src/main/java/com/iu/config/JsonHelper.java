/*
 * Adds a "pics" array to a request body, for example ["a.jpg","b.jpg"] becomes
 * [{"picName":"a.jpg"},{"picName":"b.jpg"}]. A null or empty list adds no "pics" key.
 */
package com.iu.config;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper {
	public static void putPicNames(JSONObject jsonObject, ArrayList<String> photos) throws JSONException {
		if (photos != null && photos.size() > 0) {
			JSONArray jsonArr = new JSONArray();
			int n = photos.size();
			for (int i = 0; i < n; i++) {
				JSONObject obj = new JSONObject();
				obj.put("picName", photos.get(i));
				jsonArr.put(obj);
			}
			jsonObject.put("pics", jsonArr);
		}
	}
}
