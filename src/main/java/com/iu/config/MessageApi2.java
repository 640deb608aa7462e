/*
 * Sends the to-do requests for the current session and routes each reply to its own callback
 * class. Each public method builds a JSONObject with the session plus its own fields and wraps it
 * as the single form parameter "json". It then sets the URL and the JSONObject response type on
 * the callback and hands it to the inherited query. The two list loads use query.send with no
 * dialog. The remind-time, delete and add requests show a ProgressDialog through
 * query.progress(...).ajax, and their callbacks call loadTodoList so that each change is followed
 * by a refresh of the unfinished list.
 */
package com.iu.config;

import android.content.Context;

import com.iu.dialog.ProgressDialog;
import com.iu.model.Account;
import com.iu.model.Session;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageApi2 extends com.ZalteZa.d.BaseApi {
	/**
	 * The account that was current when this object was built; the two list callbacks use its uid
	 * to scope the local to-do rows.
	 */
	Account user;

	public MessageApi2(Context context) {
		super(context);

		user = Account.getCurrent(hostContext);
	}

	public void loadMessages(int page) {
		String apiName = ApiPaths.toDoListPath;
		com.ZalteZa.d.ApiCallback loaderCallback = new TodoListSyncCallback(this, page);
		JSONObject json = new JSONObject();

		Session session = Session.getInstance();
		try {
			json.put("session", session.toJson());
			json.put("page", page);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Map<String, Object> params = new HashMap<>();
		// The server receives one parameter, "json", whose value is the serialized object, for
		// example {"session":{...},"page":1}.
		params.put("json", json.toString());
		((com.androidquery.callback.AjaxCallback) ((com.androidquery.callback.AjaxCallback) loaderCallback.url(apiName)).type(JSONObject.class)).params(params);

		query.send(loaderCallback);
	}

	public void loadTodoList() {
		String apiName = ApiPaths.notDoneListPath;
		com.ZalteZa.d.ApiCallback loaderCallback = new TodoListRefreshCallback(this);
		JSONObject json = new JSONObject();

		Session session = Session.getInstance();
		try {
			json.put("session", session.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Map<String, Object> params = new HashMap<>();
		params.put("json", json.toString());
		((com.androidquery.callback.AjaxCallback) ((com.androidquery.callback.AjaxCallback) loaderCallback.url(apiName)).type(JSONObject.class)).params(params);

		query.send(loaderCallback);
	}

	public void updateRemindTime(int messageId, String time) {
		String apiName = ApiPaths.changeRemindTimePath;
		com.ZalteZa.d.ApiCallback loaderCallback = new RemindUpdateCallback(this, messageId);
		JSONObject json = new JSONObject();

		Session session = Session.getInstance();
		try {
			json.put("session", session.toJson());
			json.put("message_id", messageId);
			// The time string is sent as given, with no format check here.
			json.put("remind_time", time);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Map<String, Object> params = new HashMap<>();
		params.put("json", json.toString());
		((com.androidquery.callback.AjaxCallback) ((com.androidquery.callback.AjaxCallback) loaderCallback.url(apiName)).type(JSONObject.class)).params(params);

		ProgressDialog dialog = new ProgressDialog(hostContext);
		dialog.setMessage("正在修改提醒时间...");
		// progress(dialog) attaches the dialog to this ajax call, so it is shown while the request
		// is in flight.
		query.progress(dialog).ajax(loaderCallback);
	}

	public void deleteMessage(int messageId) {
		String apiName = ApiPaths.deleteToDoItemPath;
		com.ZalteZa.d.ApiCallback loaderCallback = new DeleteMessageCallback(this, messageId);
		JSONObject json = new JSONObject();

		Session session = Session.getInstance();
		try {
			json.put("session", session.toJson());
			json.put("message_id", messageId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Map<String, Object> params = new HashMap<>();
		params.put("json", json.toString());
		((com.androidquery.callback.AjaxCallback) ((com.androidquery.callback.AjaxCallback) loaderCallback.url(apiName)).type(JSONObject.class)).params(params);

		ProgressDialog dialog = new ProgressDialog(hostContext);
		dialog.setMessage("删除中...");
		query.progress(dialog).ajax(loaderCallback);
	}

	public void addToDoList(int messageId, String time) {
		String apiName = ApiPaths.addToDoListPath;
		// The message id is also handed to AddTodoCallback so that its MemberCountEvent can name
		// the message.
		com.ZalteZa.d.ApiCallback loaderCallback = new AddTodoCallback(this, messageId);
		JSONObject json = new JSONObject();

		Session session = Session.getInstance();
		try {
			json.put("session", session.toJson());
			json.put("message_id", messageId);
			json.put("remind_time", time);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Map<String, Object> params = new HashMap<>();
		params.put("json", json.toString());
		((com.androidquery.callback.AjaxCallback) ((com.androidquery.callback.AjaxCallback) loaderCallback.url(apiName)).type(JSONObject.class)).params(params);

		ProgressDialog dialog = new ProgressDialog(hostContext);
		dialog.setMessage("正在添加进ToDoList...");
		query.progress(dialog).ajax(loaderCallback);
	}

}
