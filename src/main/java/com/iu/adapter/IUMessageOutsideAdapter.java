/*
 * Renders a list of message rows, with an optional banner header row, for several list modes, and
 * keeps those rows in step with EventBus events. getView steps past the header and looks the row
 * up in a per-index view cache. Once 45 views are cached, it first evicts the entry farthest
 * behind the scroll direction. It then fills the row with fillForwardView or fillMessageView,
 * chosen by mode and by the class of the item's content. notifyDataSetChanged sorts and
 * de-duplicates the shared item list before the list redraws, and the event handlers change counts
 * or remove items and then call it.
 */
package com.iu.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ZalteZa.view.WebImageView;
import de.greenrobot.event.EventBus;
import com.iu.compoment.BannerView;
import com.iu.compoment.JazzyViewPager;
import com.iu.config.MessageApi;
import com.iu.event.EventMessages;
import com.iu.model.ArticleMessage;
import com.iu.model.ForwardedMessage;
import com.iu.model.HomeworkMessage;
import com.iu.model.MessageTypes;
import com.iu.model.PlainMessage;
import com.iu.model.SignUpMessage;
import com.iu.tech.R;
import com.iu.util.DateUtil;
import com.iu.util.DisplayUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class IUMessageOutsideAdapter extends BaseAdapter {

	/**
	 * Mode values are only compared with == against mode. MODE_MY_PUBLISH and MODE_MY_FORWARD
	 * switch every row to the forward layout. MODE_MY_PUBLISH and MODE_MY_MARK add long-click
	 * popups. MODE_MY_MARK also changes the sort key and enables UnreadEvent removal.
	 */
	public static int MODE_FORWARD = 155;
	public static int MODE_MY_PUBLISH = 156;
	public static int MODE_MY_MARK = 157;
	public static int MODE_FAVORITE = 158;
	public static int MODE_REPLY = 159;
	public static int MODE_MENTION = 160;
	public static int MODE_PRIVATE = 161;
	public static int MODE_MY_FORWARD = 162;

	/**
	 * Read on every getView, bindLongClick and notifyDataSetChanged call, so a setMode change
	 * shows up at the next redraw.
	 */
	private int mode;
	/**
	 * Holds the caller's list reference, so the sorting, de-duplication and removals in this class
	 * change the caller's list too.
	 */
	private ArrayList<MessageItem> items;
	private LayoutInflater inflater;
	Context context;
	/**
	 * The head object seen by the last notifyDataSetChanged, kept to detect that the head of the
	 * list was replaced.
	 */
	private Object lastFirstItem;
	MessageApi helper;

	View footerView;

	/**
	 * Maps an item index (the header already subtracted) to the row view built for it. convertView
	 * is never used, so this map is the only reuse of row views.
	 */
	private HashMap<Integer, View> viewCache;
	/**
	 * When this many views are cached, a cache miss evicts one entry before the new row is filled.
	 */
	private int maxCachedViews = 45;
	/**
	 * Item index from the previous getView call, used to tell scrolling down from scrolling up.
	 */
	private int lastPosition;

	private boolean hasHeader;
	/**
	 * Created only when hasHeader is true, and null otherwise.
	 */
	private BannerView headerView;

	public IUMessageOutsideAdapter(Context context, ArrayList<MessageItem> data,
			int mode, boolean hasHeader, View footer) {
		this.context = context;
		this.items = data;
		inflater = LayoutInflater.from(context);
		this.mode = mode;
		viewCache = new HashMap<Integer, View>();
		// Subscribes the onEventMainThread handlers below, which greenrobot EventBus calls on the
		// main thread.
		EventBus.getDefault().register(this);
		footerView = footer;
		helper = new MessageApi(context);
		this.hasHeader = hasHeader;

		if (hasHeader) {
			headerView = new BannerView(context);
		}

		// Both popups and their button fields exist before any bind method can run.
		initMarkPopup();
		initPublishPopup();
	}

	/**
	 * Needs hasHeader to have been true, because headerView is null otherwise.
	 */
	public void attachHeader(JazzyViewPager viewPager) {
		viewPager.addIgnoredView(headerView);
	}

	public void setMode(int newMode) {
		mode = newMode;
	}

	/**
	 * Example: 10 items with a header give 11 rows. A null list gives 1 row with a header and 0
	 * without.
	 */
	public int getCount() {
		return items == null ? 
				(hasHeader ? 1: 0)
				: (hasHeader ? items.size() + 1 : items.size());
	}

	/**
	 * Rows are not exposed through getItem or getItemId; both return fixed values.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	PopupWindow markPopup;
	PopupWindow publishPopup;

	private Button dontMarkButton;
	private Button deleteButton;

	/**
	 * Builds the mark popup once; its single don't-mark button is later pointed at a row by
	 * bindMarkClick.
	 */
	private void initMarkPopup() {
		View popupOutsideMarkView = LayoutInflater.from(context).inflate(
				R.layout.iu_pop_my_mark_operation, null);
		markPopup = new PopupWindow(popupOutsideMarkView,
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, false);
		// With a background drawable, outside-touchable and focusable all set, a touch outside the
		// popup or the back key dismisses it.
		markPopup.setBackgroundDrawable(new BitmapDrawable());
		markPopup.setOutsideTouchable(true);
		markPopup.setFocusable(true);
		dontMarkButton = (Button) popupOutsideMarkView
				.findViewById(R.id.btn_pop_my_mark_dont_mark);
	}

	/**
	 * There is only one button, so each call replaces the previous listener, and the latest call
	 * decides which row the button acts on.
	 */
	final void bindMarkClick(int position) {
		dontMarkButton.setOnClickListener(new MessageDeleteClickListener(this, position));
	}

	private void initPublishPopup() {
		View popupOutsidePublishView = LayoutInflater.from(context).inflate(
				R.layout.iu_pop_my_publish_operation, null);
		publishPopup = new PopupWindow(popupOutsidePublishView,
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, false);
		publishPopup.setBackgroundDrawable(new BitmapDrawable());
		publishPopup.setOutsideTouchable(true);
		publishPopup.setFocusable(true);

		deleteButton = (Button) popupOutsidePublishView
				.findViewById(R.id.btn_pop_my_publish_delete);
	}

	/**
	 * Same single-button rule as bindMarkClick. Here the delete button gets a
	 * MessageHideClickListener.
	 */
	final void bindDeleteClick(int position) {
		deleteButton.setOnClickListener(new MessageHideClickListener(this, position));
	}

	/**
	 * Both fill methods pass a message id as position. In other modes no listener is set, so a
	 * reused view keeps any listener it already had.
	 */
	private void bindLongClick(View frame, int position) {
		if (mode == MODE_MY_PUBLISH) {
			frame.setOnLongClickListener(new PopupLongClickListener(this, position));
		}
		else if (mode == MODE_MY_MARK) {
			frame.setOnLongClickListener(new OtherPopupLongClickListener(this, position));
		}
	}

	/**
	 * Row 0 is the banner when there is one. Any other row is served from the cache or filled
	 * fresh, and the chosen fill method rebinds text and listeners on cached views too.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		if (hasHeader) {
			if (position == 0) {
				return headerView;
			}
			else {
				// From here on position is an item index, which is also the cache key.
				position = position - 1;
			}
		}

		View view = null;
		if (viewCache.containsKey(position)) {
			view = viewCache.get(position);
		}
		// Eviction runs only on a cache miss with a full cache, and removes at most one entry.
		if (view == null && viewCache.size() >= maxCachedViews) {
			Set<Integer> keys = viewCache.keySet();
			// Scrolling down evicts the smallest key. Example: keys 10..54 cached, lastPosition
			// 54, request 55. The loop finds 10, and since 10 < 55, key 10 is removed.
			if (position > lastPosition) {
				Iterator<Integer> iterator = keys.iterator();
				Integer farthest = position;
				while (iterator.hasNext()) {
					int key = iterator.next();
					if (key < farthest) {
						farthest = key;
					}
				}
				// Nothing is removed if no cached key lies behind the new index, for example when
				// every key is larger while scrolling down.
				if (farthest < position) {
					viewCache.remove(farthest);
				}
			}
			else {
				// Scrolling up evicts the largest key. Example: keys 10..54 cached and a request
				// for 9 removes 54.
				Iterator<Integer> iterator = keys.iterator();
				Integer farthest = position;
				while (iterator.hasNext()) {
					int key = iterator.next();
					if (key > farthest) {
						farthest = key;
					}
				}

				if (farthest > position) {
					viewCache.remove(farthest);
				}
			}
		}
		// Updated even on a cache hit, so the direction always compares with the previous call.
		lastPosition = position;

		MessageItem item = items.get(position);
		// In these modes every content type uses the forward layout. Non-forwarded posts pass the
		// publish label, their own id as both ids, no forwarded icon and empty words.
		if (mode == MODE_MY_PUBLISH || mode == MODE_MY_FORWARD) {
			if (item.content instanceof PlainMessage) {
				PlainMessage message = (PlainMessage)item.content;
				view = fillForwardView(view, message.messageId, "发布",
						message.messageId, 
						message.typeId, 
						message.icon, 
						null,
						message.uid, 
						item.createTime, 
						message.displayName, 
						"", 
						message.title,
						message.content,
						message.commentCount, 
						message.likeCount);
			}
			else if (item.content instanceof ArticleMessage) {
				ArticleMessage message = (ArticleMessage)item.content;
				view = fillForwardView(view, message.messageId, "发布",
						message.messageId,
						message.typeId, 
						message.icon, 
						null,
						message.uid, 
						item.createTime, 
						message.displayName, 
						"", 
						message.title,
						message.content,
						message.commentCount, 
						message.likeCount);
			}
			else if (item.content instanceof HomeworkMessage) {
				HomeworkMessage message = (HomeworkMessage)item.content;
				view = fillForwardView(view, message.messageId, "发布",
						message.messageId,
						message.typeId, 
						message.icon, 
						null,
						message.uid, 
						item.createTime, 
						message.displayName, 
						"", 
						message.title,
						message.content,
						message.commentCount,
						message.likeCount);
			}
			else if (item.content instanceof ForwardedMessage) {
				// Fills the card from the forwarded message's fields, so a tap opens the forwarded
				// message, while the long click uses the wrapper's own id.
				ForwardedMessage message = (ForwardedMessage)item.content;
				view = fillForwardView(view, 
						message.messageId, 
						"转发", 
						message.forwardedMessageId,
						message.forwardedTypeId, 
						message.icon, 
						message.forwardedIcon, 
						message.uid, 
						item.createTime, 
						message.displayName, 
						message.content, 
						message.forwardedTitle,
						message.forwardedContent, 
						message.forwardedCommentCount, 
						message.forwardedLikeCount);
			}
			else if (item.content instanceof SignUpMessage) {
				SignUpMessage message = (SignUpMessage)item.content;
				view = fillForwardView(view, message.messageId, "发布",
						message.messageId,
						message.typeId, 
						message.icon, 
						null,
						message.uid, 
						item.createTime, 
						message.displayName, 
						"", 
						message.title,
						message.introduction,
						message.commentCount,
						message.likeCount);
			}
		}
		else {
			if (item.content instanceof PlainMessage) {
				PlainMessage message = (PlainMessage)item.content;

				String bigPicUrl = message.bigPicUrl;
				String thumbPicUrl =  message.thumbPicUrl;

				// For club or sign-up type ids, the icon replaces both the thumbnail and the large
				// picture.
				if (MessageTypes.isClubOrSignUp(message.typeId)) {
					bigPicUrl = message.icon;
					thumbPicUrl = message.icon;
				}

				view = fillMessageView(view, 
						message.messageId, 
						message.typeId, 
						message.labelStr, 
						message.uid,
						item.createTime, 
						message.title, 
						message.displayName,
						message.commentCount, 
						message.likeCount, 
						thumbPicUrl,
						bigPicUrl);
			}
			else if (item.content instanceof ArticleMessage) {
				ArticleMessage message = (ArticleMessage)item.content;
				view = fillMessageView(view, 
						message.messageId, 
						message.typeId, 
						message.labelStr, 
						message.uid,
						item.createTime, 
						message.title, 
						message.displayName,
						message.commentCount, 
						message.likeCount, 
						message.thumbPicUrl,
						message.bigPicUrl);
			}
			else if (item.content instanceof HomeworkMessage) {
				HomeworkMessage message = (HomeworkMessage)item.content;
				// Homework rows carry no label, so the label view gets an empty string. Sign-up
				// rows below do the same.
				view = fillMessageView(view, 
						message.messageId, 
						message.typeId, 
						"", 
						message.uid,
						item.createTime, 
						message.title, 
						message.displayName,
						message.commentCount, 
						message.likeCount, 
						message.thumbPicUrl,
						message.bigPicUrl);
			}
			else if (item.content instanceof ForwardedMessage) {
				ForwardedMessage message = (ForwardedMessage)item.content;
				view = fillForwardView(view, 
						message.messageId, 
						"转发", 
						message.forwardedMessageId,
						message.forwardedTypeId, 
						message.icon, 
						message.forwardedIcon, 
						message.uid, 
						item.createTime, 
						message.displayName, 
						message.content, 
						message.forwardedTitle,
						message.forwardedContent, 
						message.forwardedCommentCount, 
						message.forwardedLikeCount);
			}
			else if (item.content instanceof SignUpMessage) {
				SignUpMessage message = (SignUpMessage)item.content;
				view = fillMessageView(view, 
						message.messageId, 
						message.typeId, 
						"", 
						message.uid,
						item.createTime, 
						message.title, 
						message.displayName,
						message.commentCount, 
						message.likeCount, 
						message.thumbPicUrl,
						message.bigPicUrl);
			}
		}

		// Content of any other class leaves view as the cached view or null. A null view becomes a
		// blank View that is not cached, so the next call for this index tries again.
		if (view != null) {
			if (! viewCache.containsKey(position)) {
				viewCache.put(position, view);
			}
		}
		else {
			view = new View(context);
		}

		return view;
	}

	/**
	 * Inflates the message layout only when no cached view is given. It then sets the type icon,
	 * the texts, the counts and the click listeners on every call.
	 */
	private View fillMessageView(View v, int messageId, int typeId,
			String label, String publisherUid, String time, String title,
			String displayName, int commentCount, int likeItCount,
			String thumbPicUrl, final String bigPicUrl) {
		View view = v;
		boolean hasInit = false;

		if (view == null) {
			view = inflater.inflate(R.layout.iu_item_message_outside, null);
		}
		else {
			// hasInit marks a cached view, whose thumbnail has already been bound.
			hasInit = true;
		}

		ImageView typeImageView = (ImageView) view.findViewById(R.id.img_item_message_outside_type);
		int resourceId = MessageTypes.getTypeIcon(typeId);
		// MessageTypes returns 0 when there is no icon. An empty BitmapDrawable then clears
		// whatever a reused view was showing.
		if (resourceId == 0) {
			typeImageView.setImageDrawable(new BitmapDrawable());
		}
		else {
			typeImageView.setImageResource(resourceId);
		}

		LayoutParams params = (LayoutParams)typeImageView.getLayoutParams();

		// Type id 12 gets a 70 dp icon slot and every other type gets 45 dp. DisplayUtil converts
		// dp to pixels before the width is set.
		if (typeId == 12) {
			params.width = DisplayUtil.dipToPx(context, 70);
		}
		else {
			params.width = DisplayUtil.dipToPx(context, 45);
		}

		typeImageView.setLayoutParams(params);

		TextView tvPublisherUid = (TextView) view.findViewById(R.id.tv_item_message_outside_label_name);
		// The label text goes into this view, despite the variable name.
		tvPublisherUid.setText(label);

		WebImageView publisherIcon = (WebImageView) view.findViewById(R.id.img_item_message_outside_icon);
		// The listener is replaced on every fill, so a reused view always opens the current
		// publisher.
		publisherIcon.setOnClickListener(new UserProfileClickListener(this, publisherUid));

		TextView createTimeTextView = (TextView) view.findViewById(R.id.tv_item_message_outside_time);
		createTimeTextView.setText(time);

		TextView titleTextView = (TextView) view.findViewById(R.id.tv_item_message_outside_title);
		titleTextView.setText(title);

		TextView displayNameTextView = (TextView) view.findViewById(R.id.tv_item_message_outside_publisher_display_name);
		displayNameTextView.setText(displayName);

		TextView commentCountTextView = (TextView) view.findViewById(R.id.tv_item_message_outside_comment_count);
		// Appending "" turns the int into a String. Without it, setText(int) would be called,
		// which treats the number as a resource id.
		commentCountTextView.setText(commentCount + "");

		TextView likeItCountTextView = (TextView) view.findViewById(R.id.tv_item_message_outside_like_it_count);
		likeItCountTextView.setText(likeItCount + "");

		// The thumbnail is bound only on first inflation, so a cached view keeps its first picture
		// and its click target.
		if (!hasInit) {
			WebImageView thumbPicView = (WebImageView) view.findViewById(R.id.img_item_message_outside_thumb_pic);

			// A null URL hides the thumbnail instead of loading it.
			if (thumbPicUrl == null) {
				thumbPicView.setVisibility(View.GONE);
			}
			else {
				thumbPicView.setVisibility(View.VISIBLE);
				thumbPicView.loadImage(context, thumbPicUrl, R.drawable.iu_icon_photo_loading);
				thumbPicView.setOnClickListener(new PhotoClickListener(this, bigPicUrl));
			}
		}

		View frame = view.findViewById(R.id.frame_item_message_outside);
		// A tap opens messageId, and the long click is bound with the same id.
		frame.setOnClickListener(new MessageDetailClickListener(this, messageId));
		bindLongClick(frame, messageId);

		return view;
	}

	/**
	 * Builds or refills a publish/forward card. The header part shows who posted and when; the
	 * inner part shows the forwarded or own message with its type icon, title, thumbnail and
	 * counts.
	 */
	public View fillForwardView(View v, int messageId, String typeTitle,
			int forwardedMessageId, 
			int forwardedMessageTypeId,
			final String publisherIcon, 
			String forwardedIcon, 
			String publisherUid,
			String createTime, 
			String publisherDisplayName, 
			String publisherWords,
			String title, String contentStr, int commentCount, int likeItCount) {

		View view = v;
		boolean hasInit = false;

		if (view == null) {
			view = inflater.inflate(R.layout.iu_item_message_forward_outside, null);
		}
		else {
			hasInit = true;
		}

		// 标题 转发，发布
		TextView tvTypeTitle = (TextView) view.findViewById(R.id.tv_item_message_forward_outside_title_type);
		tvTypeTitle.setText(typeTitle);

		// 转发或者发布者头像（图片）
		if (!hasInit) {
			// Only the first inflation loads the publisher picture and binds its click, so a
			// reused view keeps both.
			WebImageView publisherIconView = (WebImageView) view.findViewById(R.id.img_item_message_forward_outside_icon);
			publisherIconView.loadImage(context, publisherIcon, R.drawable.iu_icon_transparent);
			publisherIconView.setOnClickListener(new UserProfileNameClickListener(this, publisherUid));
		}

		// 转发或者发布时间
		TextView tvCreateTime = (TextView) view.findViewById(R.id.tv_item_message_forward_outside_time);
		tvCreateTime.setText(createTime);

		// 转发或者发布名字
		TextView tvPublisherDisplayName = (TextView) view.findViewById(R.id.tv_item_message_forward_outside_publisher_display_name);
		tvPublisherDisplayName.setText(publisherDisplayName);

		// 转发时附带的文字，发布时为空字符串
		TextView tvPublisherWords = (TextView) view.findViewById(R.id.tv_item_message_forward_outside_content);
		tvPublisherWords.setText(publisherWords);

		// 被转发消息的类型
		ImageView typeIconImageView = (ImageView) view.findViewById(R.id.img_item_message_forward_outside_forwarded_message_type);
		
		// Same icon rules as fillMessageView: 0 clears the image, and type 12 gets the wider 70 dp
		// slot.
		int resourceId = MessageTypes.getTypeIcon(forwardedMessageTypeId);

		if (resourceId == 0) {
			typeIconImageView.setImageDrawable(new BitmapDrawable());
		}
		else {
			typeIconImageView.setImageResource(resourceId);
		}

		LayoutParams params = (LayoutParams)typeIconImageView.getLayoutParams();

		if (forwardedMessageTypeId == 12) {
			params.width = DisplayUtil.dipToPx(context, 70);
		}
		else {
			params.width = DisplayUtil.dipToPx(context, 45);
		}

		typeIconImageView.setLayoutParams(params);

		// 被转发的标题文字
		TextView tvTitle = (TextView) view.findViewById(R.id.tv_item_message_forward_outside_forwarded_message_title);
		tvTitle.setText(title);

		// 被转发的缩略图
		WebImageView ivPublisherIcon = (WebImageView) view.findViewById(R.id.img_item_message_forward_outside_forwarded_message_icon);

		// Non-forwarded posts always pass null here, which hides the thumbnail. Unlike in
		// fillMessageView, this runs on reuse too.
		if (forwardedIcon == null) {
			ivPublisherIcon.setVisibility(View.GONE);
		}
		else {
			ivPublisherIcon.setVisibility(View.VISIBLE);
			ivPublisherIcon.loadImage(context, forwardedIcon, R.drawable.iu_icon_transparent);
		}

		// 被转发消息评论数
		TextView tvCommentCount = (TextView) view.findViewById(R.id.tv_item_message_forward_outside_comment_count);
		tvCommentCount.setText(commentCount + "");

		// 被转发消息赞数
		TextView tvLikeItCount = (TextView) view.findViewById(R.id.tv_item_message_forward_outside_like_it_count);
		tvLikeItCount.setText(likeItCount + "");

		View frame = view.findViewById(R.id.frame_item_message_forward_outside);
		// Opens forwardedMessageId, which equals messageId for non-forwarded posts, while the long
		// click gets messageId.
		frame.setOnClickListener(
				new MessageOpenClickListener(this, forwardedMessageId));
		bindLongClick(frame, messageId);

		View background = view.findViewById(R.id.frame_item_message_forward_bg);

		return view;
	}

	/**
	 * Clears the cache if the list is empty or its head changed, then sorts in place and drops
	 * adjacent duplicate message ids. Only after that does it let the list view redraw.
	 */
	public void notifyDataSetChanged() {
		if (items.size() == 0) {
			viewCache.clear();
		}
		else {
			Object currentFirstItem = items.get(0);

			// The check compares references, so a new head object clears every cached view, even
			// one with equal fields. Cache keys are indexes, and a new head means those indexes
			// may no longer match the same items.
			if (currentFirstItem != lastFirstItem) {
				viewCache.clear();
			}

			lastFirstItem = currentFirstItem;
		}

		// Both orders are descending: by mark id in mark mode, and by message id otherwise.
		if (mode == MODE_MY_MARK) {
			Collections.sort(items, new MarkIdComparator());
		}
		else {
			Collections.sort(items, new MessageIdComparator());
		}

		// Only neighbours are compared. Example: ids [9,7,7,3] become [9,7,3]. Under the
		// message-id sort, equal ids are always neighbours; under the mark-id sort they are not
		// guaranteed to be.
		for (int i = 0; i < items.size() - 1; ++i) {
			MessageItem currItem = items.get(i);

			while (i+1 < items.size()) {
				MessageItem nextItem = items.get(i+1);
				if (currItem.messageId == nextItem.messageId) {
					items.remove(i+1);
				}
				else {
					break;
				}
			}
		}

		super.notifyDataSetChanged();
	}

	/**
	 * One row of server data. optInt yields 0 when a key is missing, so an item without a mark has
	 * markId 0.
	 */
	public static class MessageItem {
		public MessageItem(JSONObject object) throws JSONException {
			content = MessageTypes.parseMessage(object);
			messageId = object.optInt("message_id");
			// The time is formatted once, at parse time, and shown as stored.
			createTime = com.ZalteZa.util.TimeFormatter.format(DateUtil.parseDate(object.optString("create_time")));
			markId = object.optInt("mark_id");
		}
		public Object content;
		public int messageId;
		public String createTime;
		public int markId;
	}

	/**
	 * Orders items by descending messageId. It uses a raw Comparator and casts each argument to
	 * MessageItem.
	 */
	public class MessageIdComparator implements Comparator  {

		public int compare(Object arg0, Object arg1) {
			return compareByMessageId((MessageItem) arg0, (MessageItem) arg1);
		}

		public int compareByMessageId(MessageItem item1, MessageItem item2) {
			if (item1.messageId == item2.messageId) {
				return 0;
			}
			// Example: ids 8 and 5 return -1, so 8 sorts before 5.
			return item1.messageId > item2.messageId ? -1 : 1;
		}
	}

	/**
	 * Orders items by descending markId, with the same casting and equality rule as
	 * MessageIdComparator.
	 */
	public class MarkIdComparator implements Comparator {

		public int compare(Object arg0, Object arg1) {
			return compareByMarkId((MessageItem) arg0, (MessageItem) arg1);
		}

		public int compareByMarkId(MessageItem item1, MessageItem item2) {
			if (item1.markId == item2.markId) {
				return 0;
			}
			return item1.markId > item2.markId ? -1 : 1;
		}

	}

	/**
	 * Sorts the shared list in place, descending, and returns the last item's id, which is the
	 * smallest. Returns 0 for a null or empty list. The list is reordered without any
	 * notification.
	 */
	public int getMinMessageId() {
		int id = 0;

		if (items == null || items.size() == 0) {

		}
		else {
			Collections.sort(items, new MessageIdComparator());
			MessageItem item = items.get(items.size() - 1);
			id = item.messageId;
		}

		return id;
	}

	/**
	 * Same as getMinMessageId but by markId, so the list stays in mark order afterwards.
	 */
	public int getMinMarkId() {
		int id = 0;

		if (items == null || items.size() == 0) {

		}
		else {
			Collections.sort(items, new MarkIdComparator());
			MessageItem item = items.get(items.size() - 1);
			id = item.markId;
		}

		return id;
	}

	/**
	 * Removes only the first item whose messageId equals event.id. It then drops all cached views,
	 * because indexes after it shift by one.
	 */
	public void onEventMainThread(EventMessages.LikeEvent event) {
		if (items == null) {
			return;
		}
		else {
			for (int i = 0; i < items.size(); ++i) {
				MessageItem item = items.get(i);
				if (item.messageId == event.id) {
					items.remove(i);
					viewCache.clear();
					this.notifyDataSetChanged();
					break;
				}
			}
		}
	}

	/**
	 * Acts only in mark mode, and removes every item whose messageId equals event.count.
	 */
	public void onEventMainThread(EventMessages.UnreadEvent event) {
		if (items == null) {
			return;
		}
		else {
			if (mode != MODE_MY_MARK) {
				return;
			}
			else {
				for (int i = 0; i < items.size(); ++i) {
					MessageItem item = items.get(i);
					if (item.messageId == event.count) {
						items.remove(i);
						viewCache.clear();
						this.notifyDataSetChanged();
						// Steps back so the item that moved into index i is checked too.
						--i;
					}
				}
			}
		}
	}

	/**
	 * Adds one like to the first matching item. Forwarded items match on forwardedMessageId and
	 * bump forwardedLikeCount. Sign-up content is not matched here.
	 */
	public void onEventMainThread(EventMessages.VoteEvent event) {		
		if (items == null) {
			return;
		}
		else {
			for (int i = 0; i < items.size(); ++i) {
				MessageItem item = items.get(i);
				if (item.content instanceof PlainMessage) {
					PlainMessage message = (PlainMessage)item.content;
					if (message.messageId == event.id) {
						message.likeCount++;
						this.notifyDataSetChanged();
						break;
					}
				}
				else if (item.content instanceof ArticleMessage) {
					ArticleMessage message = (ArticleMessage)item.content;
					if (message.messageId == event.id) {
						message.likeCount++;
						this.notifyDataSetChanged();
						break;
					}
				}
				else if (item.content instanceof HomeworkMessage) {
					HomeworkMessage message = (HomeworkMessage)item.content;
					if (message.messageId == event.id) {
						message.likeCount++;
						this.notifyDataSetChanged();
						break;
					}
				}
				else if (item.content instanceof ForwardedMessage) {
					ForwardedMessage message = (ForwardedMessage)item.content;
					if (message.forwardedMessageId == event.id) {
						message.forwardedLikeCount++;
						this.notifyDataSetChanged();
						break;
					}
				}
			}
		}
	}

	/**
	 * Mirrors the VoteEvent handler but subtracts one like, with the same matching rules.
	 */
	public void onEventMainThread(EventMessages.NoticeEvent event) {		
		if (items == null) {
			return;
		}
		else {
			for (int i = 0; i < items.size(); ++i) {
				MessageItem item = items.get(i);
				if (item.content instanceof PlainMessage) {
					PlainMessage message = (PlainMessage)item.content;
					if (message.messageId == event.id) {
						message.likeCount--;
						this.notifyDataSetChanged();
						break;
					}
				}
				else if (item.content instanceof ArticleMessage) {
					ArticleMessage message = (ArticleMessage)item.content;
					if (message.messageId == event.id) {
						message.likeCount--;
						this.notifyDataSetChanged();
						break;
					}
				}
				else if (item.content instanceof HomeworkMessage) {
					HomeworkMessage message = (HomeworkMessage)item.content;
					if (message.messageId == event.id) {
						message.likeCount--;
						this.notifyDataSetChanged();
						break;
					}
				}
				else if (item.content instanceof ForwardedMessage) {
					ForwardedMessage message = (ForwardedMessage)item.content;
					if (message.forwardedMessageId == event.id) {
						message.forwardedLikeCount--;
						this.notifyDataSetChanged();
						break;
					}
				}
			}
		}
	}

	/**
	 * Adds one comment to the first item whose id matches event.message.messageId. Forwarded items
	 * match on forwardedMessageId.
	 */
	public void onEventMainThread(EventMessages.MessageEvent event) {		
		if (items == null) {
			return;
		}
		else {
			for (int i = 0; i < items.size(); ++i) {
				MessageItem item = items.get(i);
				if (item.content instanceof PlainMessage) {
					PlainMessage message = (PlainMessage)item.content;
					if (message.messageId == event.message.messageId) {
						message.commentCount++;
						this.notifyDataSetChanged();
						break;
					}
				}
				else if (item.content instanceof ArticleMessage) {
					ArticleMessage message = (ArticleMessage)item.content;
					if (message.messageId == event.message.messageId) {
						message.commentCount++;
						this.notifyDataSetChanged();
						break;
					}
				}
				else if (item.content instanceof HomeworkMessage) {
					HomeworkMessage message = (HomeworkMessage)item.content;
					if (message.messageId == event.message.messageId) {
						message.commentCount++;
						this.notifyDataSetChanged();
						break;
					}
				}
				else if (item.content instanceof ForwardedMessage) {
					ForwardedMessage message = (ForwardedMessage)item.content;
					if (message.forwardedMessageId == event.message.messageId) {
						message.forwardedCommentCount++;
						this.notifyDataSetChanged();
						break;
					}
				}
			}
		}
	}
	/**
	 * Subtracts one comment from the first item whose id equals event.pageSize, matching forwarded
	 * items on forwardedMessageId.
	 */
	public void onEventMainThread(EventMessages.PageEvent event) {		
		if (items == null) {
			return;
		}
		else {
			for (int i = 0; i < items.size(); ++i) {
				MessageItem item = items.get(i);
				if (item.content instanceof PlainMessage) {
					PlainMessage message = (PlainMessage)item.content;
					if (message.messageId == event.pageSize) {
						message.commentCount--;
						this.notifyDataSetChanged();
						break;
					}
				}
				else if (item.content instanceof ArticleMessage) {
					ArticleMessage message = (ArticleMessage)item.content;
					if (message.messageId == event.pageSize) {
						message.commentCount--;
						this.notifyDataSetChanged();
						break;
					}
				}
				else if (item.content instanceof HomeworkMessage) {
					HomeworkMessage message = (HomeworkMessage)item.content;
					if (message.messageId == event.pageSize) {
						message.commentCount--;
						this.notifyDataSetChanged();
						break;
					}
				}
				else if (item.content instanceof ForwardedMessage) {
					ForwardedMessage message = (ForwardedMessage)item.content;
					if (message.forwardedMessageId == event.pageSize) {
						message.forwardedCommentCount--;
						this.notifyDataSetChanged();
						break;
					}
				}
			}
		}
	}
}
