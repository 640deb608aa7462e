package com.ZalteZa.d;

import android.content.Context;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the API classes: holds the context and the query object the requests go through, and
 * hands each reply to the registered listeners.
 */
public class BaseApi {
	public Context hostContext;
	public ApiQuery query;
	private final List<ResponseListener> listeners = new ArrayList<ResponseListener>();

	public BaseApi(Context context) {
		hostContext = context;
		query = new ApiQuery(context);
	}

	public void addResponseListener(ResponseListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/** Common handling before a callback reads the reply: a refused request shows the server's message. */
	public void showRefusal(String url, JSONObject jo, AjaxStatus status) {
		JSONObject replyStatus = jo == null ? null : jo.optJSONObject("status");
		if (replyStatus != null && replyStatus.optInt("succeed") != 1) {
			Toast.makeText(hostContext, replyStatus.optString("error_mesg"), Toast.LENGTH_LONG).show();
		}
	}

	public void notifyListeners(String url, JSONObject jo, AjaxStatus status) throws JSONException {
		for (ResponseListener listener : new ArrayList<ResponseListener>(listeners)) {
			listener.onResponse(url, jo, status);
		}
	}
}
