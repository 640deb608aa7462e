/*
 * Sends the private-letter requests: loading letters, checking for new ones and sending one. Each
 * method puts the stored session and its own fields into a JSONObject and sends it as the single
 * form field json. A handler in this package takes the reply and calls back into showRefusal and
 * notifyListeners on this service. Only sendLetter shows a progress dialog.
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

public class MessageService extends BaseApi {

	public MessageService(Context context) {
		super(context);
	}

	/**
	 * The handler takes its arguments in the order (letterId, localUid), and letterId becomes its
	 * mode. So 0 replaces every stored letter for localUid, while any other id leaves the database
	 * untouched.
	 */
	public void loadLetters(String localUid, int letterId) {
		String url = ApiPaths.privateLettersPath;
		ApiCallback<JSONObject> handler = new LetterListHandler(this, letterId, localUid);
		JSONObject requestBody = new JSONObject();
		Session session = Session.loadFromPrefs(hostContext);
		try {
			requestBody.put("session", session.toJson());
			requestBody.put("letter_id", letterId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> entityMap = new HashMap<>();
		entityMap.put("json", requestBody.toString());
		handler.url(url).type(JSONObject.class).params(entityMap);
		query.send(handler);
	}

	/**
	 * updateId is sent under the key letter_id, the same key loadLetters uses; UnreadCountHandler
	 * changes no local state, so the result reaches callers only through listeners.
	 */
	public void fetchUnreadCount(int updateId) {
		String url = ApiPaths.hasNewLetterPath;
		ApiCallback<JSONObject> handler = new UnreadCountHandler(this);
		JSONObject requestBody = new JSONObject();
		Session session = Session.loadFromPrefs(hostContext);
		try {
			requestBody.put("session", session.toJson());
			requestBody.put("letter_id", updateId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> entityMap = new HashMap<>();
		entityMap.put("json", requestBody.toString());
		handler.url(url).type(JSONObject.class).params(entityMap);
		query.send(handler);
	}

	/**
	 * toId goes out as receiver_id; on success SendLetterHandler posts a ShareCancelEvent and
	 * shows a toast.
	 */
	public void sendLetter(String toId ,String content) {
		String url = ApiPaths.sendPrivateLetterPath;
		ApiCallback<JSONObject> handler = new SendLetterHandler(this);
		JSONObject requestBody = new JSONObject();
		Session session = Session.loadFromPrefs(hostContext);
		try {
			requestBody.put("session", session.toJson());
			requestBody.put("receiver_id", toId);
			requestBody.put("content", content);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> entityMap = new HashMap<>();
		entityMap.put("json", requestBody.toString());
		handler.url(url).type(JSONObject.class).params(entityMap);
		ProgressDialog progressDialog = new ProgressDialog(hostContext);
		progressDialog.setMessage("正在发送私信...");
		query.progress(progressDialog).ajax(handler);
	}
}
