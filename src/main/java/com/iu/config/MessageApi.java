/*
 * Turns message, comment and reply actions into server requests. Every request method loads the
 * stored Session through hostContext, builds a JSON body with the session under "session" plus its
 * own fields, serializes that body into the single form parameter "json", and binds it, together
 * with an ApiPaths endpoint and a JSONObject result type, to a callback made for that call. The
 * callback is then handed to the inherited query, either directly with send or through progress
 * with a ProgressDialog and then ajax. The callbacks shown report each reply back through this
 * object's showRefusal and notifyListeners.
 */
package com.iu.config;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.iu.dialog.ProgressDialog;
import com.iu.model.Session;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * No per-request state is kept on the instance, so one instance can issue many requests: each call
 * builds its own body, params map and callback.
 */
public class MessageApi extends com.ZalteZa.d.BaseApi {

	/**
	 * The context goes only to BaseApi; the methods below read hostContext for the Session and for
	 * dialogs, so that field is expected to be set there.
	 */
	public MessageApi(Context context) {
		super(context);
	}

	/**
	 * Sends only the session to homePageBannerPath; ResponseCallback does nothing extra when the
	 * status succeeds and just forwards the reply to listeners.
	 */
	public void requestInbox()
	{
		String url = ApiPaths.homePageBannerPath;
		ResponseCallback callback = new ResponseCallback(this);
		JSONObject jsonBody = new JSONObject();
		// The Session is reloaded on every call rather than cached, so each request carries
		// whatever is stored at the moment it is built.
		Session session = Session.loadFromPrefs(hostContext);
		// A JSONException from any put is only logged; the request is still sent with the fields
		// added before the failure, for example a body of just {} if session.toJson throws.
		try {
			jsonBody.put("session", session.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> params = new HashMap<String, String>();
		// The whole body travels as one string value, so the endpoint receives a single field such
		// as json={"session":{...}} rather than one field per key.
		params.put("json", jsonBody.toString());
		// url, result type and params are all set on the callback itself, and nothing goes out
		// until query.send receives it.
		callback.url(url).type(JSONObject.class).params(params);
		query.send(callback);
	}

	/**
	 * Posts session and create_time to commentsAndQuotesAboutMePath; uid is never put into the
	 * body and reaches only CommentListCallback.
	 */
	public void fetchMessagesSince(String uid, String create_time) {
		String url = ApiPaths.commentsAndQuotesAboutMePath;
		// The callback is built with create_time and uid before the request exists, so each reply
		// is handled with the values of the call that made it.
		CommentListCallback callback = new CommentListCallback(this, create_time, uid);
		JSONObject jsonBody = new JSONObject();
		Session session = Session.loadFromPrefs(hostContext);
		try {
			jsonBody.put("session", session.toJson());
			// org.json's put removes the key when the value is null, so a null create_time sends a
			// body holding only the session.
			jsonBody.put("create_time", create_time);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("json", jsonBody.toString());
		callback.url(url).type(JSONObject.class).params(params);
		query.send(callback);
	}

	/**
	 * Sends message_id and comment_id to commentsPath; MarkTransactionCallback is built with
	 * neither id, only this owner.
	 */
	public void requestComment(int messageId, int commentId) {
		String url = ApiPaths.commentsPath;
		MarkTransactionCallback callback = new MarkTransactionCallback(this);
		JSONObject jsonBody = new JSONObject();
		Session session = Session.loadFromPrefs(hostContext);
		try {
			jsonBody.put("session", session.toJson());
			// Both ids are ints, so unlike the String fields elsewhere they cannot drop out of the
			// body through a null value.
			jsonBody.put("message_id", messageId);
			jsonBody.put("comment_id", commentId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("json", jsonBody.toString());
		callback.url(url).type(JSONObject.class).params(params);
		query.send(callback);
	}


	/**
	 * Posts session and create_time to checkNewCommentsAboutMePath; as in fetchMessagesSince, a
	 * null create_time removes that key, and HasNewCheckCallback receives neither value.
	 */
	public void requestListSince(String create_time) {
		String url = ApiPaths.checkNewCommentsAboutMePath;
		HasNewCheckCallback callback = new HasNewCheckCallback(this);
		JSONObject jsonBody = new JSONObject();
		Session session = Session.loadFromPrefs(hostContext);
		try {
			jsonBody.put("session", session.toJson());
			jsonBody.put("create_time", create_time);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("json", jsonBody.toString());
		callback.url(url).type(JSONObject.class).params(params);
		query.send(callback);
	}

	/**
	 * @function post a new comment
	 */
	public void postComment(int messageId, String conents) {
		// Sends message_id and the comment text, under the key content, to makeCommentPath.
		String url = ApiPaths.makeCommentPath;
		CommentCallback callback = new CommentCallback(this);
		JSONObject jsonBody = new JSONObject();
		Session session = Session.loadFromPrefs(hostContext);
		try {
			jsonBody.put("session", session.toJson());
			jsonBody.put("message_id", messageId);
			jsonBody.put("content", conents);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("json", jsonBody.toString());
		callback.url(url).type(JSONObject.class).params(params);
		// A new dialog is created on each call, with hostContext as its context.
		ProgressDialog progressDialog = new ProgressDialog(hostContext);
		progressDialog.setMessage("评论中...");
		// progress is chained before ajax so the dialog is attached to this request; the methods
		// that use send attach none.
		query.progress(progressDialog).ajax(callback);
	}

	/**
	 * @function delete a comment
	 */
	public void deleteComment(int CommentId, int position) {
		// Only comment_id reaches deleteCommentPath.
		String url = ApiPaths.deleteCommentPath;
		// The list position is handed to DeleteCallback2 along with the id but is never sent, so
		// the reply handler works from the values given at call time.
		DeleteCallback2 callback = new DeleteCallback2(this, CommentId, position);
		JSONObject jsonBody = new JSONObject();
		Session session = Session.loadFromPrefs(hostContext);
		try {
			jsonBody.put("session", session.toJson());
			jsonBody.put("comment_id", CommentId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("json", jsonBody.toString());
		callback.url(url).type(JSONObject.class).params(params);
		ProgressDialog progressDialog = new ProgressDialog(hostContext);
		progressDialog.setMessage("正在删除评论...");
		query.progress(progressDialog).ajax(callback);
	}

	/**
	 * @function quote an comment
	 */
	public void replyToComment(int replyId, String replyNickName, String replyContent) {
		// Posts comment_id, the quoted nickname under the key quoteder, and the reply text under
		// content to makeQuotePath; ReplyResponseHandler is given no ids.
		String url = ApiPaths.makeQuotePath;
		ReplyResponseHandler callback = new ReplyResponseHandler(this);
		JSONObject jsonBody = new JSONObject();
		Session session = Session.loadFromPrefs(hostContext);
		try {
			jsonBody.put("session", session.toJson());
			jsonBody.put("comment_id", replyId);
			jsonBody.put("quoteder",replyNickName);
			jsonBody.put("content", replyContent);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("json", jsonBody.toString());
		callback.url(url).type(JSONObject.class).params(params);
		ProgressDialog progressDialog = new ProgressDialog(hostContext);
		progressDialog.setMessage("回复中...");
		query.progress(progressDialog).ajax(callback);
	}

	/**
	 * @function delete an comment quote
	 */
	public void deleteReply(int replyId) {
		// The reply id is sent under quote_id to deleteCommentQuotePath and is also kept by
		// DeleteResponseHandler for when the reply arrives.
		String url = ApiPaths.deleteCommentQuotePath;
		DeleteResponseHandler callback = new DeleteResponseHandler(this, replyId);
		JSONObject jsonBody = new JSONObject();
		Session session = Session.loadFromPrefs(hostContext);
		try {
			jsonBody.put("session", session.toJson());
			jsonBody.put("quote_id", replyId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("json", jsonBody.toString());
		callback.url(url).type(JSONObject.class).params(params);
		ProgressDialog progressDialog = new ProgressDialog(hostContext);
		progressDialog.setMessage("正在删除回复...");
		query.progress(progressDialog).ajax(callback);
	}

	/**
	 * @function make a new message
	 */
	public void publish(String title, String description, String label, ArrayList<String> picNames, int hidden) {
		// Builds the publish request from title, description sent as content, label, hidden sent
		// as onlyForFriends, and the picture names.
		String url = ApiPaths.publishMessagePath;
		PublishResponseHandler callback = new PublishResponseHandler(this);
		JSONObject jsonBody = new JSONObject();
		Session session = Session.loadFromPrefs(hostContext);
		try {
			jsonBody.put("session", session.toJson());
			jsonBody.put("title", title);
			jsonBody.put("content", description);
			jsonBody.put("label", label);
			// hidden is an int written as is, so callers pass the number itself rather than a
			// boolean.
			jsonBody.put("onlyForFriends", hidden);
			// putPicNames runs after every other field, so if it throws, the request is still sent
			// with the title, content, label and onlyForFriends but without picture names.
			JsonHelper.putPicNames(jsonBody, picNames);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("json", jsonBody.toString());
		callback.url(url).type(JSONObject.class).params(params);
		ProgressDialog progressDialog = new ProgressDialog(hostContext);
		progressDialog.setMessage("发布中...");
		query.progress(progressDialog).ajax(callback);
	}

	/**
	 * @function delete a message
	 */
	public void deleteMessage(int messageId) {
		// Sends message_id to deleteMessagePath; DeleteCallback keeps the same id so that on
		// success it can lower the stored publish count and post an event naming this message.
		String url = ApiPaths.deleteMessagePath;
		DeleteCallback callback = new DeleteCallback(this, messageId);
		JSONObject jsonBody = new JSONObject();
		Session session = Session.loadFromPrefs(hostContext);
		try {
			jsonBody.put("session", session.toJson());
			jsonBody.put("message_id", messageId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("json", jsonBody.toString());
		callback.url(url).type(JSONObject.class).params(params);
		ProgressDialog progressDialog = new ProgressDialog(hostContext);
		progressDialog.setMessage("删除中...");
		query.progress(progressDialog).ajax(callback);
	}

	/**
	 * Sends the user id under uid to accountHomePagePath; UserCallback forwards the reply to
	 * listeners even when its status cannot be read.
	 */
	public void fetchUserProfile(String user_id) {
		String url = ApiPaths.accountHomePagePath;
		UserCallback callback = new UserCallback(this);
		JSONObject jsonBody = new JSONObject();
		Session session = Session.loadFromPrefs(hostContext);
		try {
			jsonBody.put("session", session.toJson());
			jsonBody.put("uid", user_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("json", jsonBody.toString());
		callback.url(url).type(JSONObject.class).params(params);
		// Sent with no dialog attached.
		query.send(callback);
	}

	/**
	 * Posts message_id to likeMessagePath with no dialog; LikeAddCallback is given the id.
	 */
	public void requestMessage(int messageId) {
		String url = ApiPaths.likeMessagePath;
		LikeAddCallback callback = new LikeAddCallback(this, messageId);
		JSONObject jsonBody = new JSONObject();
		Session session = Session.loadFromPrefs(hostContext);
		try {
			jsonBody.put("session", session.toJson());
			jsonBody.put("message_id", messageId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("json", jsonBody.toString());
		callback.url(url).type(JSONObject.class).params(params);
		query.send(callback);
	}

	/**
	 * Posts message_id to unlikeMessagePath; LikeRemoveCallback holds the id, mirroring
	 * requestMessage.
	 */
	public void requestMessageStatus(int messageId) {
		String url = ApiPaths.unlikeMessagePath;
		LikeRemoveCallback callback = new LikeRemoveCallback(this, messageId);
		JSONObject jsonBody = new JSONObject();
		Session session = Session.loadFromPrefs(hostContext);
		try {
			jsonBody.put("session", session.toJson());
			jsonBody.put("message_id", messageId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("json", jsonBody.toString());
		callback.url(url).type(JSONObject.class).params(params);
		query.send(callback);
	}

	/**
	 * Posts message_id to fullMessagePath; EmptyTransactionCallback is built without the id.
	 */
	public void requestMessageCount(int messageId) {
		String url = ApiPaths.fullMessagePath;
		EmptyTransactionCallback callback = new EmptyTransactionCallback(this);
		JSONObject jsonBody = new JSONObject();
		Session session = Session.loadFromPrefs(hostContext);
		try {
			jsonBody.put("session", session.toJson());
			jsonBody.put("message_id", messageId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("json", jsonBody.toString());
		callback.url(url).type(JSONObject.class).params(params);
		query.send(callback);
	}

	/**
	 * Posts message_id to markMessagePath behind a progress dialog; FavoriteCallback keeps the id.
	 */
	public void favoriteMessage(int messageId) {
		String url = ApiPaths.markMessagePath;
		FavoriteCallback callback = new FavoriteCallback(this, messageId);
		JSONObject jsonBody = new JSONObject();
		Session session = Session.loadFromPrefs(hostContext);
		try {
			jsonBody.put("session", session.toJson());
			jsonBody.put("message_id", messageId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("json", jsonBody.toString());
		callback.url(url).type(JSONObject.class).params(params);
		ProgressDialog progressDialog = new ProgressDialog(hostContext);
		progressDialog.setMessage("收藏中...");
		query.progress(progressDialog).ajax(callback);
	}

	/**
	 * Same body as favoriteMessage, sent to unmarkMessagePath with UnfavoriteCallback holding the
	 * id.
	 */
	public void unfavoriteMessage(int messageId) {
		String url = ApiPaths.unmarkMessagePath;
		UnfavoriteCallback callback = new UnfavoriteCallback(this, messageId);
		JSONObject jsonBody = new JSONObject();
		Session session = Session.loadFromPrefs(hostContext);
		try {
			jsonBody.put("session", session.toJson());
			jsonBody.put("message_id", messageId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("json", jsonBody.toString());
		callback.url(url).type(JSONObject.class).params(params);
		ProgressDialog progressDialog = new ProgressDialog(hostContext);
		progressDialog.setMessage("正在取消收藏...");
		query.progress(progressDialog).ajax(callback);
	}

	/**
	 * Posts message_id to followMessagePath while a progress dialog is shown; JoinQueueCallback
	 * keeps the id.
	 */
	public void joinQueue(int messageId) {
		String url = ApiPaths.followMessagePath;
		JoinQueueCallback callback = new JoinQueueCallback(this, messageId);
		JSONObject jsonBody = new JSONObject();
		Session session = Session.loadFromPrefs(hostContext);
		try {
			jsonBody.put("session", session.toJson());
			jsonBody.put("message_id", messageId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("json", jsonBody.toString());
		callback.url(url).type(JSONObject.class).params(params);
		ProgressDialog progressDialog = new ProgressDialog(hostContext);
		progressDialog.setMessage("正在加入参加者行列...");
		query.progress(progressDialog).ajax(callback);
	}

	/**
	 * Signs the student up for a recruitment (type 10); SignUpCallback shows the reply.
	 */
	public void signUp(int messageId) {
		// Only the session and message_id are sent to signUpPath, and SignUpCallback is built
		// without the id.
		String url = ApiPaths.signUpPath;
		SignUpCallback callback = new SignUpCallback(this);
		JSONObject jsonBody = new JSONObject();
		Session session = Session.loadFromPrefs(hostContext);
		try {
			jsonBody.put("session", session.toJson());
			jsonBody.put("message_id", messageId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("json", jsonBody.toString());
		callback.url(url).type(JSONObject.class).params(params);
		ProgressDialog progressDialog = new ProgressDialog(hostContext);
		progressDialog.setMessage("正在报名...");
		query.progress(progressDialog).ajax(callback);
	}

	/**
	 * Mirrors joinQueue with the same body and a dialog, sent to unfollowMessagePath with
	 * LeaveQueueCallback holding the id.
	 */
	public void leaveQueue(int messageId) {
		String url = ApiPaths.unfollowMessagePath;
		LeaveQueueCallback callback = new LeaveQueueCallback(this, messageId);
		JSONObject jsonBody = new JSONObject();
		Session session = Session.loadFromPrefs(hostContext);
		try {
			jsonBody.put("session", session.toJson());
			jsonBody.put("message_id", messageId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("json", jsonBody.toString());
		callback.url(url).type(JSONObject.class).params(params);
		ProgressDialog progressDialog = new ProgressDialog(hostContext);
		progressDialog.setMessage("正在退出参加者行列...");
		query.progress(progressDialog).ajax(callback);
	}

	/**
	 * Posts message_id to makeReportPath with no dialog; ReportCallback gets no id.
	 */
	public void requestMessageInfo(int messageId) {
		String url = ApiPaths.makeReportPath;
		ReportCallback callback = new ReportCallback(this);
		JSONObject jsonBody = new JSONObject();
		Session session = Session.loadFromPrefs(hostContext);
		try {
			jsonBody.put("session", session.toJson());
			jsonBody.put("message_id", messageId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("json", jsonBody.toString());
		callback.url(url).type(JSONObject.class).params(params);
		query.send(callback);
	}

	/**
	 * Posts message_id and target_user_id to someoneMessagesPath; targetId is a String, so a null
	 * value drops that key from the body.
	 */
	public void shareToUser(String targetId, int messageId) {
		String url = ApiPaths.someoneMessagesPath;
		StatusNoopCallback callback = new StatusNoopCallback(this);
		JSONObject jsonBody = new JSONObject();
		Session session = Session.loadFromPrefs(hostContext);
		try {
			jsonBody.put("session", session.toJson());
			jsonBody.put("message_id", messageId);
			jsonBody.put("target_user_id", targetId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("json", jsonBody.toString());
		callback.url(url).type(JSONObject.class).params(params);
		query.send(callback);
	}

	/**
	 * Sends the argument to myMarkedMessagesPath with TransactionNoopCallback.
	 */
	public void removeMark(int messageId) {
		String url = ApiPaths.myMarkedMessagesPath;
		TransactionNoopCallback callback = new TransactionNoopCallback(this);
		JSONObject jsonBody = new JSONObject();
		Session session = Session.loadFromPrefs(hostContext);
		try {
			jsonBody.put("session", session.toJson());
			// The value goes under mark_id, not message_id, even though the parameter is named
			// messageId.
			jsonBody.put("mark_id", messageId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("json", jsonBody.toString());
		callback.url(url).type(JSONObject.class).params(params);
		query.send(callback);
	}

	/**
	 * Posts message_id to followedStudentMessagesPath; SilentTransactionCallback receives only
	 * this owner.
	 */
	public void requestMessageExtra(int messageId) {
		String url = ApiPaths.followedStudentMessagesPath;
		SilentTransactionCallback callback = new SilentTransactionCallback(this);
		JSONObject jsonBody = new JSONObject();
		Session session = Session.loadFromPrefs(hostContext);
		try {
			jsonBody.put("session", session.toJson());
			jsonBody.put("message_id", messageId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("json", jsonBody.toString());
		callback.url(url).type(JSONObject.class).params(params);
		query.send(callback);
	}

	/**
	 * Posts to forwardMessagePath behind a progress dialog; ForwardCallback keeps the id.
	 */
	public void forwardMessage(int messageId, String content) {
		String url = ApiPaths.forwardMessagePath;
		ForwardCallback callback = new ForwardCallback(this, messageId);
		JSONObject jsonBody = new JSONObject();
		Session session = Session.loadFromPrefs(hostContext);
		try {
			jsonBody.put("session", session.toJson());
			// The id is sent under forwarded_message_id and the forward text under content.
			jsonBody.put("forwarded_message_id", messageId);
			jsonBody.put("content", content);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("json", jsonBody.toString());
		callback.url(url).type(JSONObject.class).params(params);
		ProgressDialog progressDialog = new ProgressDialog(hostContext);
		progressDialog.setMessage("转发中...");
		query.progress(progressDialog).ajax(callback);
	}

	/**
	 * Posts message_id to homePageMessagePath with no dialog, handled by PlainTransactionCallback.
	 */
	public void requestMessageState(int messageId) {
		String url = ApiPaths.homePageMessagePath;
		PlainTransactionCallback callback = new PlainTransactionCallback(this);
		JSONObject jsonBody = new JSONObject();
		Session session = Session.loadFromPrefs(hostContext);
		try {
			jsonBody.put("session", session.toJson());
			jsonBody.put("message_id", messageId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("json", jsonBody.toString());
		callback.url(url).type(JSONObject.class).params(params);
		query.send(callback);
	}

	/**
	 * Posts message_id to followedSchoolStudentMessagesPath with QuietTransactionCallback and no
	 * dialog.
	 */
	public void hideMessage(int messageId) {
		String url = ApiPaths.followedSchoolStudentMessagesPath;
		QuietTransactionCallback callback = new QuietTransactionCallback(this);
		JSONObject jsonBody = new JSONObject();
		Session session = Session.loadFromPrefs(hostContext);
		try {
			jsonBody.put("session", session.toJson());
			jsonBody.put("message_id", messageId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("json", jsonBody.toString());
		callback.url(url).type(JSONObject.class).params(params);
		query.send(callback);
	}

	/**
	 * Posts message_id to followedUserMessagesPath; ResetStateCallback keeps the id.
	 */
	public void requestMessageHistory(int messageId) {
		String url = ApiPaths.followedUserMessagesPath;
		ResetStateCallback callback = new ResetStateCallback(this, messageId);
		JSONObject jsonBody = new JSONObject();
		Session session = Session.loadFromPrefs(hostContext);
		try {
			jsonBody.put("session", session.toJson());
			jsonBody.put("message_id", messageId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("json", jsonBody.toString());
		callback.url(url).type(JSONObject.class).params(params);
		query.send(callback);
	}

	/**
	 * Posts message_id to followedClubMessagesPath with NoopTransactionCallback, which gets no id.
	 */
	public void requestMessageLikes(int messageId) {
		String url = ApiPaths.followedClubMessagesPath;
		NoopTransactionCallback callback = new NoopTransactionCallback(this);
		JSONObject jsonBody = new JSONObject();
		Session session = Session.loadFromPrefs(hostContext);
		try {
			jsonBody.put("session", session.toJson());
			jsonBody.put("message_id", messageId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("json", jsonBody.toString());
		callback.url(url).type(JSONObject.class).params(params);
		query.send(callback);
	}

	/**
	 * Sends message_id plus the fields string under condition_string to conditionMessagesPath; a
	 * null fields drops that key.
	 */
	public void filterMessages(int messageId, String fields) {
		String url = ApiPaths.conditionMessagesPath;
		AckTransactionCallback callback = new AckTransactionCallback(this);
		JSONObject jsonBody = new JSONObject();
		Session session = Session.loadFromPrefs(hostContext);
		try {
			jsonBody.put("session", session.toJson());
			jsonBody.put("message_id", messageId);
			jsonBody.put("condition_string", fields);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("json", jsonBody.toString());
		callback.url(url).type(JSONObject.class).params(params);
		query.send(callback);
	}

	/**
	 * The id goes under followed_message_id, not message_id, to messageFollowersPath, with
	 * SyncTransactionCallback.
	 */
	public void followMessage(int messageId) {
		String url = ApiPaths.messageFollowersPath;
		SyncTransactionCallback callback = new SyncTransactionCallback(this);
		JSONObject jsonBody = new JSONObject();
		Session session = Session.loadFromPrefs(hostContext);
		try {
			jsonBody.put("session", session.toJson());
			jsonBody.put("followed_message_id", messageId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("json", jsonBody.toString());
		callback.url(url).type(JSONObject.class).params(params);
		query.send(callback);
	}

	/**
	 * Sends followed_message_id and the follower value under count to lastMessageFollowersPath
	 * with CloseTransactionCallback.
	 */
	public void setFollowCount(int messageId, int follower) {
		String url = ApiPaths.lastMessageFollowersPath;
		CloseTransactionCallback callback = new CloseTransactionCallback(this);
		JSONObject jsonBody = new JSONObject();
		Session session = Session.loadFromPrefs(hostContext);
		try {
			jsonBody.put("session", session.toJson());
			jsonBody.put("followed_message_id", messageId);
			// Both values are ints, so the body holds both keys unless an earlier put threw, as
			// when session.toJson fails and neither is written.
			jsonBody.put("count", follower);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("json", jsonBody.toString());
		callback.url(url).type(JSONObject.class).params(params);
		query.send(callback);
	}

	/**
	 * Posts message_id to shortMessagePath behind a progress dialog, with
	 * FinishTransactionCallback handling the reply.
	 */
	public void loadMessageInfo(int messageId) {
		String url = ApiPaths.shortMessagePath;
		FinishTransactionCallback callback = new FinishTransactionCallback(this);
		JSONObject jsonBody = new JSONObject();
		Session session = Session.loadFromPrefs(hostContext);
		try {
			jsonBody.put("session", session.toJson());
			jsonBody.put("message_id", messageId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("json", jsonBody.toString());
		callback.url(url).type(JSONObject.class).params(params);
		ProgressDialog progressDialog = new ProgressDialog(hostContext);
		progressDialog.setMessage("正在加载信息...");
		query.progress(progressDialog).ajax(callback);
	}
}
