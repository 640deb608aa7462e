package com.ZalteZa.d;

import com.androidquery.callback.AjaxCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Reply callback of the API classes; keeps the request's form parameters so that a request can be
 * sent again.
 */
public class ApiCallback<T> extends AjaxCallback<T> {
	/** A request waiting to be sent again after a new login; null when there is none. */
	public static ApiCallback<JSONObject> pendingRequest;

	private Map<String, Object> params;

	@Override
	public AjaxCallback<T> params(Map<String, ?> params) {
		this.params = new HashMap<String, Object>(params);
		return super.params(params);
	}

	public Map<String, Object> getParams() {
		return params;
	}
}
