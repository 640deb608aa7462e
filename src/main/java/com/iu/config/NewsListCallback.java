/*
 * Handles a system-news reply for NewsLoader. A null reply returns right after owner.showRefusal,
 * so listeners are not notified. When the mode is 0, the news array in data replaces every stored
 * SystemNews row for the current uid. For any other mode, the reply is only forwarded to
 * owner.notifyListeners.
 */
package com.iu.config;

import com.iu.model.SystemNews;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NewsListCallback extends com.ZalteZa.d.ApiCallback<JSONObject> {
	final NewsLoader owner;
	/**
	 * The news id passed to loadNews; only 0 takes the replace path.
	 */
	private final int mode;

	NewsListCallback(NewsLoader owner_, int mode_) {
		owner = owner_;
		mode = mode_;
	}

	@Override
	public void callback(String url, JSONObject jo, final com.androidquery.callback.AjaxStatus status) {
		owner.showRefusal(url, jo, status);
		if (jo == null) {
			return;
		}
		try {
			JSONObject data = jo.optJSONObject("data");

			if (mode == 0) {
				JSONArray array = data.optJSONArray("news");
				ArrayList<SystemNews> news_list = new ArrayList<>();

				// The whole list is parsed before replaceAll, so a malformed entry throws before
				// any stored news is touched.
				for (int i = 0; i < array.length(); i += 1)
					news_list.add(SystemNews.fromJson(owner.userManager.uid, array.getJSONObject(i)));
				SystemNews.replaceAll(owner.userManager.uid, news_list);
			}
			owner.notifyListeners(url, jo, status);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
