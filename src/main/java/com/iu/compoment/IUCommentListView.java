/*
 * Shows the comments of one message as a flat list, each comment followed by its quotes, and keeps
 * that list in step with server pages and EventBus events. initView wires a MessageApi requester
 * whose replies arrive in onResponse, and a CommentAdapter that is built on the same comments list
 * which every handler here changes before calling notifyDataSetChanged. reload asks for the first
 * page with refreshing set, so the reply replaces the list; a page of fewer than 15 comments marks
 * the end. Live MessageEvents are appended only after that end is reached, while Chat, Page and
 * Follow events add or remove items wherever they match.
 */
package com.iu.compoment;

import android.content.Context;
import android.util.AttributeSet;

import de.greenrobot.event.EventBus;
import com.external.maxwin.view.XListView;
import com.iu.adapter.CommentAdapter;
import com.iu.adapter.CommentAdapter.CommentItem;
import com.iu.config.ApiPaths;
import com.iu.config.MessageApi;
import com.iu.event.EventMessages.ChatEvent;
import com.iu.event.EventMessages.FollowEvent;
import com.iu.event.EventMessages.MessageEvent;
import com.iu.event.EventMessages.PageEvent;
import com.iu.model.IUComment;
import com.iu.model.IUCommentQuote;
import com.iu.model.Status;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IUCommentListView extends XListView implements com.ZalteZa.d.ResponseListener {

	private Context context;

	int messageId;
	int commentCount;

	private ArrayList<CommentItem> comments;

	private CommentAdapter adapter;

	MessageApi requester;

	boolean refreshing;
	private boolean noMoreData;

	public IUCommentListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	public IUCommentListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public IUCommentListView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	private void initView() {
		setVisibility(GONE);

		EventBus.getDefault().register(this);

		requester = new MessageApi(context);
		requester.addResponseListener(this);

		setPullRefreshEnable(false);
		setPullLoadEnable(false);

		setXListViewListener(new ListLoadMoreListener(this), 1);

		comments = new ArrayList<CommentItem>();
		adapter = new CommentAdapter(context, comments, this);
		setAdapter(adapter);

		// With refreshing set, the first reply that arrives clears the list before filling it.
		refreshing = true;
	}

	/**
	 * messageId is both the request target in reload and the filter for incoming MessageEvents;
	 * the adapter gets the same id.
	 */
	public void setMessageId(int messageId) {
		this.messageId = messageId;
		adapter.setReplyTargetId(messageId);
	}

	public void setParentHeight(int height) {
		adapter.setSortOrder(height);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// initView has already registered this view and EventBus refuses a second registration of
		// one subscriber, so this only registers again after a detach.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Unregistering on detach stops the bus from holding on to the view and delivering events
		// to it.
		EventBus.getDefault().unregister(this);
		super.onDetachedFromWindow();
	}

	public void reload() {
		refreshing = true;

		requester.requestComment(messageId, 0);
	}

	/**
	 * New comments are appended only once noMoreData is set, so they go after the last page rather
	 * than ahead of pages not yet loaded; commentCount is refreshed even when the event is for
	 * another message.
	 */
	public void onEventMainThread(MessageEvent event) {
		if (noMoreData) {
			IUComment message = event.message;
			if (message.messageId == messageId) {
				if (null != comments) {
					comments.add(new CommentItem(message));
					adapter.notifyDataSetChanged();
					setVisibility(VISIBLE);
				}
			}
			commentCount = adapter.getLatestId();
		}
	}

	public void onEventMainThread(ChatEvent event) {
		IUCommentQuote chat = event.chat;
		// The add happens inside the for-each loop, so the break right after it stops the iterator
		// before its next call can throw ConcurrentModificationException; the quote is added at
		// the end of the list, not beside the matched item.
		for (CommentItem item : comments) {
			if (item.sortTime == chat.commentId) {
				comments.add(new CommentItem(chat));
				adapter.notifyDataSetChanged();
				break;
			}
		}
	}

	public void onEventMainThread(PageEvent event) {
		// Every item whose sortTime equals event.page is removed, through the iterator so the loop
		// stays valid.
		Iterator<CommentItem> i = comments.iterator();
		CommentItem item;
		while (i.hasNext()) {
			item = i.next();
			if (item.sortTime == event.page) {
				i.remove();
			}
		}
		adapter.notifyDataSetChanged();
	}

	public void onEventMainThread(FollowEvent event) {
		// Unlike the PageEvent handler, only the first item whose subOrder equals event.userId is
		// removed.
		Iterator<CommentItem> i = comments.iterator();
		CommentItem item;
		while (i.hasNext()) {
			item = i.next();
			if (item.subOrder == event.userId) {
				i.remove();
				break;
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onResponse(String url, JSONObject rootObject, com.androidquery.callback.AjaxStatus response) throws JSONException {
		// Both indicators stop before the status check, so they also stop on a failed reply or one
		// for another path.
		stopRefresh();
		stopLoadMore();

		Status status = Status.fromJson(rootObject.optJSONObject("status"));
		if(status.succeed==1 && url.endsWith(ApiPaths.commentsPath)){

			JSONObject object = rootObject.optJSONObject("data");
			JSONArray array = object.optJSONArray("comments");
			IUComment comment;
			// A refresh replaces the list; otherwise the page is appended after the items already
			// shown.
			if (refreshing) {
				comments.clear();
			}

			for (int i = 0; i < array.length(); i++) {
				object = array.getJSONObject(i);

				comment = IUComment.fromJson(object);
				comments.add(new CommentItem(comment));

				JSONArray quotes = object.optJSONArray("quotes");
				IUCommentQuote chat;
				// quotes is read with optJSONArray and used without a null check, so each comment
				// object is expected to carry a quotes array, even an empty one.
				for (int j = 0; j < quotes.length(); j++) {
					chat = IUCommentQuote.fromJson(quotes.getJSONObject(j));
					comments.add(new CommentItem(chat));
				}
			}

			// A page of 12 comments sets noMoreData and turns off pull-to-load; a full page of 15
			// keeps loading on, and the next page may then come back empty.
			if (array.length() < 15) {
				setPullLoadEnable(false);
				noMoreData = true;
			} else {
				setPullLoadEnable(true);
				noMoreData = false;
			}

			setVisibility(VISIBLE);

			// The adapter's latest id is read before notifyDataSetChanged, from the list as just
			// rebuilt.
			commentCount = adapter.getLatestId();
			adapter.notifyDataSetChanged();
		}
	}
}
