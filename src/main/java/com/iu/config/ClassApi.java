/*
 * Sends the class-related requests to the server, with one public method per endpoint and every
 * method run the same way. A method reads the saved Session from preferences and puts its JSON
 * form, along with the method's own fields, into a JSONObject. It stores that object's text under
 * the single form key "json". It then binds the endpoint path and a JSONObject result type to a
 * new callback that is given this ClassApi, attaches the form map, and starts the request through
 * the query object inherited from BaseApi. Most methods show a ProgressDialog while the request
 * runs; loadClassList, deleteMessage and getMessageDetail send without one.
 */
package com.iu.config;

import android.content.Context;

import com.iu.dialog.ProgressDialog;
import com.iu.model.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 班级API
 * 
 */
public class ClassApi extends com.ZalteZa.d.BaseApi {

	/**
	 * Held for Session.loadFromPrefs and for building each ProgressDialog; the same context is
	 * also handed to BaseApi.
	 */
	Context context;
	
	public ClassApi(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * 
	 * 加载班级信息
	 * 
	 */
    public void fetchClassInfo() {
    	// The path is read from ApiPaths at call time, so a changed ApiPaths value applies to the
    	// next request.
    	String url = ApiPaths.academyClassesPath;
    	// The callback is handed this ClassApi, and its class alone decides what happens with the
    	// response; the request body does not depend on it.
    	com.ZalteZa.d.ApiCallback callback = new DelegatingCallback(this);
    	
		JSONObject params = new JSONObject();
		// Reread on each call, so a session saved after this ClassApi was built is still the one
		// sent.
		Session session = Session.loadFromPrefs(context);
		// If a put throws, the error is only printed and the request below still goes out,
		// carrying whatever keys were added before the failure.
		try {
			params.put("session", session.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> map = new HashMap<String, String>();
		// The server gets one parameter, json, holding the whole object as text, for example
		// json={"session":{...}}, not one parameter per key.
		map.put("json", params.toString());
		// AQuery's url and type return the AjaxCallback itself, so cb is the same object as
		// callback, and the casts rely on ApiCallback being an AjaxCallback; JSONObject.class
		// makes AQuery parse the body into a JSONObject before callback runs.
		com.androidquery.callback.AjaxCallback cb = (com.androidquery.callback.AjaxCallback) ((com.androidquery.callback.AjaxCallback) callback.url(url)).type(JSONObject.class);
		// Setting params on cb therefore sets them on the callback passed to ajax below; without
		// this line the json form field is never sent.
		cb.params(map);

		ProgressDialog pd = new ProgressDialog(context);
		pd.setMessage("获取信息中，请稍后...");
		// progress(pd) makes AQuery show the dialog while this request runs and dismiss it when
		// the request finishes.
		com.androidquery.AQuery ajax = query.progress(pd);
		ajax.ajax(callback);
    }

	/**
	 * 
	 * 加载相关班级
	 * 
	 */
	public void fetchClassDetail(int id) {
    	String url = ApiPaths.joinClassPath;
    	com.ZalteZa.d.ApiCallback callback = new RelevantClassCallback(this);
    	
		JSONObject params = new JSONObject();
		Session session = Session.loadFromPrefs(context);
		try {
			params.put("session", session.toJson());
			// class_id goes out as a string, so id 42 becomes "42", unlike message_id in the later
			// methods, which is put as a number.
			params.put("class_id", id + "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("json", params.toString());
		com.androidquery.callback.AjaxCallback cb = (com.androidquery.callback.AjaxCallback) ((com.androidquery.callback.AjaxCallback) callback.url(url)).type(JSONObject.class);
		cb.params(map);

		ProgressDialog pd = new ProgressDialog(context);
		pd.setMessage("获取信息中，请稍后...");
		com.androidquery.AQuery ajax = query.progress(pd);
		ajax.ajax(callback);
	}

	/**
	 * 
	 * 创建班级
	 * 
	 */
	public void createClass(String className, String introduce) {
		String url = ApiPaths.createClassPath;
		com.ZalteZa.d.ApiCallback callback = new ReloadClassCallback(this);
    	
		JSONObject params = new JSONObject();
		Session session = Session.loadFromPrefs(context);
		try {
			params.put("session", session.toJson());
			// A null value given to JSONObject.put removes the key, so a null introduce is simply
			// absent from the body rather than sent as null.
			params.put("class_name", className);
			params.put("introduce", introduce);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("json", params.toString());
		com.androidquery.callback.AjaxCallback cb = (com.androidquery.callback.AjaxCallback) ((com.androidquery.callback.AjaxCallback) callback.url(url)).type(JSONObject.class);
		cb.params(map);

		ProgressDialog pd = new ProgressDialog(context);
		pd.setMessage("创建班级中...");
		com.androidquery.AQuery ajax = query.progress(pd);
		ajax.ajax(callback);
	}

	/**
	 * 
	 * 加载班级成员表
	 * 
	 */
    public void loadClassList() {
    	String url = ApiPaths.classMembersPath;
    	com.ZalteZa.d.ApiCallback callback = new SyncClassMembersCallback(this);
    	
		JSONObject params = new JSONObject();
		Session session = Session.loadFromPrefs(context);
		try {
			params.put("session", session.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("json", params.toString());
		com.androidquery.callback.AjaxCallback cb = (com.androidquery.callback.AjaxCallback) ((com.androidquery.callback.AjaxCallback) callback.url(url)).type(JSONObject.class);
		cb.params(map);

		// Goes out through query.send with no ProgressDialog, so nothing is shown while the member
		// list loads.
		query.send(callback);
	}

	/**
	 * 
	 * 修改班级信息
	 * 
	 */
	public void updateClassField(String field, String value) {

		String url = ApiPaths.modifyClassMessagePath;
    	com.ZalteZa.d.ApiCallback callback = new UpdateClassInfoCallback(this, field, value);
    	
		JSONObject params = new JSONObject();
		Session session = Session.loadFromPrefs(context);
		try {
			params.put("session", session.toJson());
			// The change travels as a generic pair, e.g. {"field":"introduce","value":"..."},
			// rather than one key per class attribute; the same pair is also given to
			// UpdateClassInfoCallback.
			params.put("field", field);
			params.put("value", value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("json", params.toString());
		com.androidquery.callback.AjaxCallback cb = (com.androidquery.callback.AjaxCallback) ((com.androidquery.callback.AjaxCallback) callback.url(url)).type(JSONObject.class);
		cb.params(map);

		ProgressDialog pd = new ProgressDialog(context);
		pd.setMessage("修改中，请稍后...");
		com.androidquery.AQuery ajax = query.progress(pd);
		ajax.ajax(callback);
	}

	/**
	 * 
	 * 上传班级头像
	 * 
	 */
	public void updateClassIcon(String iconName) {
		
		String url = ApiPaths.uploadClassIconPath;
    	com.ZalteZa.d.ApiCallback callback = new UploadClassIconCallback(this);
    	
		JSONObject params = new JSONObject();
		Session session = Session.loadFromPrefs(context);
		try {
			params.put("session", session.toJson());
			// Only the icon's name is sent, under iconName; the image itself is not part of this
			// request.
			params.put("iconName", iconName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("json", params.toString());
		com.androidquery.callback.AjaxCallback cb = (com.androidquery.callback.AjaxCallback) ((com.androidquery.callback.AjaxCallback) callback.url(url)).type(JSONObject.class);
		cb.params(map);

		ProgressDialog pd = new ProgressDialog(context);
		pd.setMessage("修改中，请稍后...");
		com.androidquery.AQuery ajax = query.progress(pd);
		ajax.ajax(callback);
	}

	/**
	 * 
	 * 发布通知
	 * 
	 */
	public void publishNotice(String title, String content, ArrayList<String> picNames) {
		String url = ApiPaths.publishClassAnnouncementPath;
		com.ZalteZa.d.ApiCallback callback = new PublishNoticeCallback(this);
		
		JSONObject params = new JSONObject();
		Session session = Session.loadFromPrefs(context);
		try {
			params.put("session", session.toJson());
			// Title, content and then the picture names from JsonHelper.putPicNames all sit in one
			// try, so a failure in any of them is printed and the notice is still posted with only
			// the keys added before it.
			params.put("title", title);
			params.put("content", content);
			
			// 上传的图片名
			JsonHelper.putPicNames(params, picNames);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("json", params.toString());
		com.androidquery.callback.AjaxCallback cb = (com.androidquery.callback.AjaxCallback) ((com.androidquery.callback.AjaxCallback) callback.url(url)).type(JSONObject.class);
		cb.params(map);

		ProgressDialog pd = new ProgressDialog(context);
		pd.setMessage("通知发布中，请稍后...");
		com.androidquery.AQuery ajax = query.progress(pd);
		ajax.ajax(callback);
	}

	/**
	 * 
	 * 发布作业
	 * 
	 */
	public void publishHomework(String title, String content, ArrayList<String> picNames) {
		String url = ApiPaths.publishClassHomeworkPath;
		com.ZalteZa.d.ApiCallback callback = new PublishHomeworkCallback(this);
		
		JSONObject params = new JSONObject();
		Session session = Session.loadFromPrefs(context);
		try {
			params.put("session", session.toJson());
			// Built exactly like publishNotice's body, differing only in path, callback and dialog
			// text.
			params.put("title", title);
			params.put("content", content);
			
			// 上传的图片名
			JsonHelper.putPicNames(params, picNames);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("json", params.toString());
		com.androidquery.callback.AjaxCallback cb = (com.androidquery.callback.AjaxCallback) ((com.androidquery.callback.AjaxCallback) callback.url(url)).type(JSONObject.class);
		cb.params(map);

		ProgressDialog pd = new ProgressDialog(context);
		pd.setMessage("作业发布中，请稍后...");
		com.androidquery.AQuery ajax = query.progress(pd);
		ajax.ajax(callback);
	}

	/**
	 * 
	 * 上传作业答案
	 * 
	 */
	public void uploadHomeworkAnswer(int userId, ArrayList<String> imageNames) {
		String url = ApiPaths.addHomeworkAnswerPath;
		com.ZalteZa.d.ApiCallback callback = new UploadCallback(this, userId);
		
		JSONObject params = new JSONObject();
		Session session = Session.loadFromPrefs(context);
		try {
			params.put("session", session.toJson());
			// userId is sent under the key message_id as a number, e.g. 7 rather than "7"; the
			// same value also goes to UploadCallback.
			params.put("message_id", userId);
			
			// 上传的图片名
			JsonHelper.putPicNames(params, imageNames);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("json", params.toString());
		com.androidquery.callback.AjaxCallback cb = (com.androidquery.callback.AjaxCallback) ((com.androidquery.callback.AjaxCallback) callback.url(url)).type(JSONObject.class);
		cb.params(map);

		ProgressDialog pd = new ProgressDialog(context);
		pd.setMessage("正在上传作业答案...");
		com.androidquery.AQuery ajax = query.progress(pd);
		ajax.ajax(callback);
	}

	/**
	 * 
	 * 按消息ID发送请求
	 * 
	 */
	public void deleteMessage(int messageId) {
		String url = ApiPaths.homeworkAnswersPath;
		// Sent silently through query.send; the id travels as a number under message_id, and
		// CheckStatusCallback is given only this ClassApi, not the id.
		com.ZalteZa.d.ApiCallback callback = new CheckStatusCallback(this);
		
		JSONObject params = new JSONObject();
		Session session = Session.loadFromPrefs(context);
		try {
			params.put("session", session.toJson());
			params.put("message_id", messageId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("json", params.toString());
		com.androidquery.callback.AjaxCallback cb = (com.androidquery.callback.AjaxCallback) ((com.androidquery.callback.AjaxCallback) callback.url(url)).type(JSONObject.class);
		cb.params(map);

		query.send(callback);
	}

	/**
	 * 
	 * 获取消息内容
	 * 
	 */
	public void getMessageDetail(int messageId) {
		String url = ApiPaths.classMessagesPath;
		// Unlike deleteMessage, the callback here is also given messageId, so the id is available
		// to the reply handler.
		com.ZalteZa.d.ApiCallback callback = new ClassInfoCallback(this, messageId);
		
		JSONObject params = new JSONObject();
		Session session = Session.loadFromPrefs(context);
		try {
			params.put("session", session.toJson());
			params.put("message_id", messageId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("json", params.toString());
		com.androidquery.callback.AjaxCallback cb = (com.androidquery.callback.AjaxCallback) ((com.androidquery.callback.AjaxCallback) callback.url(url)).type(JSONObject.class);
		cb.params(map);

		query.send(callback);
	}

	/**
	 * 
	 * 退出班级
	 * 
	 */
	public void quitClass() {
		String url = ApiPaths.leaveClassPath;
    	com.ZalteZa.d.ApiCallback callback = new AccountSaveCallback(this);
    	
		JSONObject params = new JSONObject();
		Session session = Session.loadFromPrefs(context);
		try {
			// The body holds nothing but the session; no class id is sent.
			params.put("session", session.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("json", params.toString());
		com.androidquery.callback.AjaxCallback cb = (com.androidquery.callback.AjaxCallback) ((com.androidquery.callback.AjaxCallback) callback.url(url)).type(JSONObject.class);
		cb.params(map);

		ProgressDialog pd = new ProgressDialog(context);
		pd.setMessage("正在退出班级...");
		com.androidquery.AQuery ajax = query.progress(pd);
		ajax.ajax(callback);
	}

	/**
	 * 
	 * 解散班级
	 * 
	 */
	public void dissolveClass() {
		// Same session-only body as quitClass; only the path, callback and dialog text differ.
		String url = ApiPaths.disbandClassPath;
    	com.ZalteZa.d.ApiCallback callback = new DisbandClassCallback(this);
    	
		JSONObject params = new JSONObject();
		Session session = Session.loadFromPrefs(context);
		try {
			params.put("session", session.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("json", params.toString());
		com.androidquery.callback.AjaxCallback cb = (com.androidquery.callback.AjaxCallback) ((com.androidquery.callback.AjaxCallback) callback.url(url)).type(JSONObject.class);
		cb.params(map);

		ProgressDialog pd = new ProgressDialog(context);
		pd.setMessage("正在解散班级...");
		com.androidquery.AQuery ajax = query.progress(pd);
		ajax.ajax(callback);
	}

	/**
	 * 
	 * 加载默认消息ID
	 * 
	 */
	public void loadContent() {
		// Also sends only the session, and shows a loading dialog until SimpleTransactionCallback
		// receives the reply.
		String url = ApiPaths.defaultClassMessageIdPath;
    	com.ZalteZa.d.ApiCallback callback = new SimpleTransactionCallback(this);
    	
		JSONObject params = new JSONObject();
		Session session = Session.loadFromPrefs(context);
		try {
			params.put("session", session.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("json", params.toString());
		com.androidquery.callback.AjaxCallback cb = (com.androidquery.callback.AjaxCallback) ((com.androidquery.callback.AjaxCallback) callback.url(url)).type(JSONObject.class);
		cb.params(map);

		ProgressDialog pd = new ProgressDialog(context);
		pd.setMessage("正在加载内容...");
		com.androidquery.AQuery ajax = query.progress(pd);
		ajax.ajax(callback);
	}
}
