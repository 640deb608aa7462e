package com.ZalteZa.d;

import android.content.Context;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;

/**
 * Query object of the API classes. Request paths are relative; they are sent to the server whose
 * base URL the system property "iu.server" names.
 */
public class ApiQuery extends AQuery {
	public ApiQuery(Context context) {
		super(context);
	}

	public static String serverUrl() {
		return System.getProperty("iu.server", "http://localhost:8080");
	}

	/** Base of the web pages and pictures that messages link to relatively. */
	public static String webBaseUrl() {
		return serverUrl();
	}

	public <K> AQuery send(AjaxCallback<K> callback) {
		return ajax(callback);
	}

	@Override
	public <K> AQuery ajax(AjaxCallback<K> callback) {
		if (callback.getUrl().startsWith("/")) {
			callback.url(serverUrl() + callback.getUrl());
		}
		return super.ajax(callback);
	}
}
