package com.ZalteZa.d;

import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the server's replies that an API object hands on: url is the request's full URL, jo the
 * parsed reply.
 */
public interface ResponseListener {
	void onResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException;
}
