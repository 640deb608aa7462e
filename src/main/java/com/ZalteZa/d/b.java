package com.ZalteZa.d;

import android.content.Context;

import com.androidquery.callback.AjaxStatus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the API classes: holds the context and the query object the requests go through, and
 * hands each reply to the registered listeners.
 */
public class b {
	public Context g;
	public f e;
	private final List<h> listeners = new ArrayList<h>();

	public b(Context context) {
		g = context;
		e = new f(context);
	}

	public void addResponseListener(h listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/** Common handling before a callback reads the reply; the framework needs none. */
	public void a(String url, JSONObject jo, AjaxStatus status) {
	}

	public void b(String url, JSONObject jo, AjaxStatus status) throws JSONException {
		for (h listener : new ArrayList<h>(listeners)) {
			listener.b(url, jo, status);
		}
	}
}
