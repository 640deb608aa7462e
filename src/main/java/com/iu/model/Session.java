/*
 * Model of a login session holding a uid and a sid, with one process-wide shared instance, JSON
 * conversion and storage in the user SharedPreferences. fromJson and saveToPrefs update that
 * shared instance. loadFromPrefs builds a separate object and never touches it.
 */
package com.iu.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.external.activeandroid.Model;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;
import com.iu.config.ApiPaths;
import com.iu.util.PrefsUtil;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "SESSION")
public class Session extends Model
{
	@Column(name = "uid")
	public String uid;
	@Column(name = "sid")
	public String sid;
	
	private static Session instance = null;
	
	/**
	 * Created on the first call; later calls return the same object.
	 */
	public static Session getInstance()
	{
		if (instance == null)
		{
			instance = new Session();
		}
		
		return instance;
	}
	
	public static Session fromJson(JSONObject json) throws JSONException
	{
		if (json == null)
		{
			return null;
		}
		
		// Fills the shared instance rather than a new one, so everything holding getInstance()
		// sees the new values; optString turns missing keys into empty strings.
		Session session = getInstance();

		session.uid = json.optString("uid");
		session.sid = json.optString("sid");

		return session;
	}
	
	public static Session loadFromPrefs(Context context)
	{
		SharedPreferences settings = PrefsUtil.getUserPrefs(context);
		Session session = new Session();
		
		// Missing keys default to empty strings.
		session.uid = settings.getString(ApiPaths.uidKey, "");
		session.sid = settings.getString(ApiPaths.sidKey, "");
		
		return session;
	}
	
	public static void saveToPrefs(Context context, JSONObject sessionData) throws JSONException
	{
        SharedPreferences.Editor settings = PrefsUtil.getUserPrefs(context).edit();
        // Besides building the values to save, this call overwrites the shared instance.
        Session session = fromJson(sessionData);
		
        settings.putString(ApiPaths.uidKey, session.uid);
		settings.putString(ApiPaths.sidKey, session.sid);
		// commit writes synchronously before returning.
		settings.commit();
	}
	
	public JSONObject toJson() throws JSONException
	{
		JSONObject json = new JSONObject();
		
		// org.json drops a key whose value is null, so an unset uid or sid is left out of the
		// result.
		json.put("uid", uid);
		json.put("sid", sid);
		
		return json;
	}
}
