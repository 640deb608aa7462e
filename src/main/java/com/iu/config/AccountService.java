/*
 * Builds and sends the requests behind this class's public methods, each with the same pattern. A
 * JSONObject body, usually carrying the session loaded from preferences, is serialized into a
 * single form parameter named json. That body goes out with a handler from this package, which
 * processes the reply and calls back into showRefusal and notifyListeners here. The preferences
 * editor made in the constructor is shared with LoginHandler, which saves the uid and upd that
 * autoLogin later reads back.
 */
package com.iu.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.ZalteZa.d.BaseApi;
import com.ZalteZa.d.ApiCallback;
import com.iu.dialog.BaseDialog;
import com.iu.dialog.ProgressDialog;
import com.iu.model.Account;
import com.iu.model.Session;
import com.iu.util.PrefsUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountService extends BaseApi {

	/**
	 * Per-user preferences from PrefsUtil; autoLogin reads the saved uid and upd from here.
	 */
	private SharedPreferences prefs;
	/**
	 * Package-private so LoginHandler can write credentials through it; it is created once in the
	 * constructor and reused for every later commit.
	 */
	SharedPreferences.Editor editor;
	Account userManager;

	public AccountService(Context context) {
		super(context);
		this.prefs = PrefsUtil.getUserPrefs(hostContext);
		this.editor = this.prefs.edit();
		userManager = Account.getCurrent(hostContext);
	}

	/**
	 * Sends the current session to accountMessagePath without a progress dialog;
	 * AccountInfoHandler replaces the local Account from a successful reply.
	 */
	public void loadAccount() {
		String url = ApiPaths.accountMessagePath;
		ApiCallback<JSONObject> handler = new AccountInfoHandler(this);
		JSONObject requestBody = new JSONObject();
		Session session = Session.loadFromPrefs(hostContext);
		try {
			requestBody.put("session", session.toJson());
		} catch (JSONException e) {
			// A JSONException while building the body is only printed; the request is still sent
			// with whatever fields were added before the failure. Every method below handles it
			// the same way.
			e.printStackTrace();
		}
		Map<String, String> entityMap = new HashMap<>();
		entityMap.put("json", requestBody.toString());
		// The handler carries the url, the expected reply type and the form map; query.send
		// dispatches it with no progress UI, unlike the methods that attach a ProgressDialog.
		handler.url(url).type(JSONObject.class).params(entityMap);
		query.send(handler);
	}

    /**
     * Posts only univs_id to univsCheckoutCheckPath behind a progress dialog; RegisterUnivsHandler
     * forwards the reply unchanged, so callers read the result in their listener.
     */
    public void fetchVerifyCode(int existedUnivsId) {
        String url = ApiPaths.univsCheckoutCheckPath;
        ApiCallback<JSONObject> handler = new RegisterUnivsHandler(this);
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("univs_id", existedUnivsId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> entityMap = new HashMap<>();
        entityMap.put("json", requestBody.toString());
        handler.url(url).type(JSONObject.class).params(entityMap);
        ProgressDialog progressDialog = new ProgressDialog(hostContext);
        progressDialog.setMessage("柚子注册中，请稍后...");
        query.progress(progressDialog).ajax(handler);
    }

	/**
	 * Uses LoginHandler, so a successful registration stores account, class info, labels,
	 * credentials and session, keyed by the uid and upd passed here.
	 */
	public void registerAccount(String uid, String upd, int univsId, int academyId, int grade, String nickname, String realname, int sex) {
		String url = ApiPaths.registerPath;
		ApiCallback<JSONObject> handler = new LoginHandler(this, uid, upd);
		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("uid", uid);
			requestBody.put("upd", upd);
			requestBody.put("univs_id", univsId);
			requestBody.put("academy_id", academyId);
			requestBody.put("grade", grade);
			requestBody.put("nickname", nickname);
			requestBody.put("realname", realname);
			requestBody.put("sex", sex);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> entityMap = new HashMap<>();
		entityMap.put("json", requestBody.toString());
		handler.url(url).type(JSONObject.class).params(entityMap);
		ProgressDialog progressDialog = new ProgressDialog(hostContext);
		progressDialog.setMessage("注册马上完成，请稍后...");
		query.progress(progressDialog).ajax(handler);
	}

    /**
     * Posts only univs_id to esCookieCaptchaPath, with no session and no progress dialog; the
     * reply goes to SimpleCallbackA.
     */
    public void loadAcademies(int univsId) {
        String url = ApiPaths.esCookieCaptchaPath;
        ApiCallback<JSONObject> handler = new SimpleCallbackA(this);
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("univs_id", univsId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> entityMap = new HashMap<>();
        entityMap.put("json", requestBody.toString());
        handler.url(url).type(JSONObject.class).params(entityMap);
        query.send(handler);
    }

	/**
	 * Sends univs_id, the cookie and checkcode obtained earlier, and eduId/eduPass as stid/stpd,
	 * without a session. verifyTeachingAccount posts those last four fields together with the
	 * session to esCheckPath instead.
	 */
	public void registerStudent(int univsId, String cookies, String checkcode, String eduId, String eduPass) {
        String url = ApiPaths.esMessagePath;
        ApiCallback<JSONObject> handler = new SimpleCallbackB(this);
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("univs_id", univsId);
            requestBody.put("cookie", cookies);
            requestBody.put("checkcode", checkcode);
            requestBody.put("stid", eduId);
            requestBody.put("stpd", eduPass);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> entityMap = new HashMap<>();
        entityMap.put("json", requestBody.toString());
        handler.url(url).type(JSONObject.class).params(entityMap);
        ProgressDialog progressDialog = new ProgressDialog(hostContext);
        progressDialog.setMessage("柚子注册马上完成...");
        query.progress(progressDialog).ajax(handler);
	}

	public void verifyTeachingAccount(String cookies, String checkcode, String eduId, String eduPass) {
		String url = ApiPaths.esCheckPath;
		ApiCallback<JSONObject> handler = new EducationVerifyCallback(this);
		JSONObject requestBody = new JSONObject();
		Session session = Session.loadFromPrefs(hostContext);
		try {
			requestBody.put("session", session.toJson());
			requestBody.put("cookie", cookies);
			requestBody.put("checkcode", checkcode);
			requestBody.put("stid", eduId);
			requestBody.put("stpd", eduPass);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> entityMap = new HashMap<>();
		entityMap.put("json", requestBody.toString());
		handler.url(url).type(JSONObject.class).params(entityMap);
		ProgressDialog progressDialog = new ProgressDialog(hostContext);
		progressDialog.setMessage("正在进行教务验证,请稍后...");
		query.progress(progressDialog).ajax(handler);
	}

	/**
	 * When showProgress is false the request goes through query.send with no dialog, as
	 * autoLogin(false) does.
	 */
	public void login(String uid, String updateCode, boolean showProgress) {
		String url = ApiPaths.loginPath;
		ApiCallback<JSONObject> handler = new LoginCallback(this, uid, updateCode);
		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("uid", uid);
			requestBody.put("upd", updateCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> entityMap = new HashMap<>();
		entityMap.put("json", requestBody.toString());
		handler.url(url).type(JSONObject.class).params(entityMap);
		if (showProgress) {
			ProgressDialog progressDialog = new ProgressDialog(hostContext);
			progressDialog.setMessage("登录中...");
			query.progress(progressDialog).ajax(handler);
		} else {
			query.send(handler);
		}
	}

	/**
	 * Generic profile edit: field names the attribute and value its new text; both are also passed
	 * to ProfileUpdateCallback along with the request.
	 */
	public void updateField(String field, String value) {
		String url = ApiPaths.modifyInfoPath;
		ApiCallback<JSONObject> handler = new ProfileUpdateCallback(this, field, value);
		JSONObject requestBody = new JSONObject();
		Session session = Session.loadFromPrefs(hostContext);
		try {
			requestBody.put("session", session.toJson());
			requestBody.put("field", field);
			requestBody.put("value", value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> entityMap = new HashMap<>();
		entityMap.put("json", requestBody.toString());
		handler.url(url).type(JSONObject.class).params(entityMap);
		ProgressDialog progressDialog = new ProgressDialog(hostContext);
		progressDialog.setMessage("柚子修改中，请稍后...");
		query.progress(progressDialog).ajax(handler);
	}

    /**
     * The body holds only the icon name and the session; the image data is not part of this
     * request.
     */
    public void uploadAvatar(String name) {
        String url = ApiPaths.uploadStudentIconPath;
        ApiCallback<JSONObject> handler = new AvatarUpdateCallback(this);
        JSONObject requestBody = new JSONObject();
        Session session = Session.loadFromPrefs(hostContext);
        try {
            requestBody.put("iconName", name);
            requestBody.put("session", session.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> entityMap = new HashMap<>();
        entityMap.put("json", requestBody.toString());
        handler.url(url).type(JSONObject.class).params(entityMap);
        ProgressDialog progressDialog = new ProgressDialog(hostContext);
        progressDialog.setMessage("正在上传头像，请稍后...");
        query.progress(progressDialog).ajax(handler);
    }

	/**
	 * Replays the last stored credentials. Missing keys default to the empty string, so a saved
	 * uid with no saved upd fails the check: no request is sent and no handler or listener runs.
	 */
	public void autoLogin(boolean showProgress) {
		String uid = this.prefs.getString(ApiPaths.savedUidKey, "");
		String upd = this.prefs.getString(ApiPaths.savedUpdateKey, "");
		if (!uid.equals("") && !upd.equals("")) {
			login(uid, upd, showProgress);
		}
	}

	/**
	 * page is passed through as given; SearchResponseHandler stores nothing, so results reach
	 * callers only through listeners.
	 */
	public void searchUsers(int univsId, String key, int page) {
		String url = ApiPaths.searchUserPath;
		ApiCallback<JSONObject> handler = new SearchResponseHandler(this);
		JSONObject requestBody = new JSONObject();
		Session session = Session.loadFromPrefs(hostContext);
		try {
			requestBody.put("univs_id", univsId);
			requestBody.put("key", key);
			requestBody.put("page", page);
			requestBody.put("session", session.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> entityMap = new HashMap<>();
		entityMap.put("json", requestBody.toString());
		handler.url(url).type(JSONObject.class).params(entityMap);
		query.send(handler);
	}

    /**
     * Reads the current Account afresh. The dialog appears only when interest is exactly the empty
     * string; a null interest makes the equals check false, so no dialog is shown.
     */
    public void promptInterestSelection() {
        String interest = Account.getCurrent(hostContext).interest;
        if ("".equals(interest)) {
            BaseDialog dialog = new BaseDialog(hostContext);
            dialog.showMessage("IU校园对信息进行了分类，选择您的兴趣标签后系统才能帮您整合您感兴趣的信息.");
            dialog.setConfirmListener(new InterestDialogListener(this, dialog));
            dialog.show();
        }
    }
}
