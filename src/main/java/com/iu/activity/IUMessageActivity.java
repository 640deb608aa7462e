/*
 * Shows the detail screen for one message. The message id comes from the launching intent, a
 * request goes out through MessageApi, and the JSON answer flows through onResponse into
 * parseMessage, which copies it into fields, and then into bindViews, which fills the views and
 * shows the frames for that message type. The refresh button spins from creation until a -101 code
 * or a failed full-message answer stops it. After loading, EventBus events change counters and
 * flags in place when their id field matches messageId or groupId, and the update methods redraw
 * the buttons from those flags. Views must be looked up in initViews before any answer is handled,
 * since parseMessage already redraws the mark image.
 */
package com.iu.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ZalteZa.d.ResponseListener;
import com.ZalteZa.photo.PhotoFragment;
import com.ZalteZa.util.TimeFormatter;
import com.ZalteZa.view.WebImageView;
import de.greenrobot.event.EventBus;
import com.iu.compoment.AnnWebView;
import com.iu.compoment.FullWidthImageView;
import com.iu.compoment.IUCommentBar;
import com.iu.compoment.IUCommentListView;
import com.iu.compoment.IUHomeworkAnswerView;
import com.iu.compoment.IUJoinListBar;
import com.iu.compoment.IURefreshButton;
import com.iu.compoment.IUScrollView;
import com.iu.config.ApiPaths;
import com.iu.config.ClassApi;
import com.iu.config.MessageApi;
import com.iu.config.PicUploader;
import com.iu.event.EventMessages;
import com.iu.model.Account;
import com.iu.model.MessageTypes;
import com.iu.model.Status;
import com.iu.tech.R;
import com.iu.util.DateUtil;
import com.iu.util.DisplayUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ResponseListener so that both MessageApi and PicUploader hand their answers to
 * onResponse, which tells them apart by request path.
 */
public class IUMessageActivity extends PhotoFragment implements ResponseListener {
	/**
	 * Intent extra key; onCreate reads it with getInt, so a launch without it yields message id 0.
	 */
	public static String EXTRA_MESSAGE_ID = "MESSAGE_ID";

	/**
	 * Set to this activity in onCreate and passed to every API object, image loader and dp
	 * conversion.
	 */
	Context context3;

	private Account userInfo;

	MessageApi messagePresenter;
	PicUploader commentPresenter;

	/**
	 * Id of the shown message; most event handlers compare their id field against it, and the
	 * comment list, join list bar and homework answer view each receive it in initViews.
	 */
	int messageId;

	private Button leftButton;
	Button rightButton;
	IURefreshButton refreshButton;
	private TextView titleBarTitle;

	PopupWindow operationPopup;
	private Button reportButton;
	private Button deleteButton;

	PopupWindow forwardPopup;
	private Button forwardToDongtaiButton;
	private Button forwardToOtherPlatformsButton;

	View rootView;
	View bottomBar;
	
	IUCommentListView commentListView;
	private IUScrollView scrollView;
	private IUJoinListBar joinListBar;
	private IUHomeworkAnswerView homeworkAnswerView;

	private TextView likeCountText;
	private TextView commentCountText;
	private TextView forwardCountText;

	private ImageView typeImage;
	private TextView labelNameText;
	private WebImageView iconImage;
	private TextView displayNameText;
	private TextView timeText;
	private TextView titleText;
	private AnnWebView webView;
	private ViewGroup webViewParent;
	private LinearLayout imageContainer;

	private View markAndDividerFrame;
	private View markFrame;
	private ImageView markImage;

	private View likeItFrame;

	private View commentFrame;
	private View forwardFrame;

	private View joinGroupToDoHomeworkFrame;

	private View followFrame;
	private View joinGroupFrame;
	private View toDoListFrame;
	private View homeworkAnswerFrame;
	private View signupFrame;

	private Button followButton;
	private Button joinGroupButton;
	private Button toDoListButton;
	private Button homeworkAnswerButton;
	private Button signupButton;

	/**
	 * Type code from the response; the MessageTypes checks in parseMessage and bindViews choose
	 * which extra fields are read and which frames are shown.
	 */
	int typeId;
	String typeName;
	String forwardUrl;
	String title;
	/**
	 * HTML body: parseMessage turns its newlines into <br/>, and bindViews may prepend an
	 * organizer block before loading it into the web view.
	 */
	private String content;
	String forwardContent;
	private String labelName;
	String publisherUid;
	private String publisherIcon;
	private String publisherDisplayName;
	private String createTime;
	private String formattedCreateTime;
	private int likeCount;
	private int commentCount;
	private int forwardCount;
	private int reportStatus;
	/**
	 * Both picture lists stay null when the response has no pictures; bindViews builds image views
	 * only when both are non-null.
	 */
	private ArrayList<String> bigPicUrls;

	boolean liked;
	private boolean marked;
	private boolean reported;
	boolean followed;
	private boolean inGroup;
	private boolean joinedGroup;
	private boolean addedToDoList;

	/**
	 * Read only for types passing isLectureMatchActivity; a value above zero sets inGroup, and
	 * TabEvent and UpdateEvent are matched against it rather than messageId.
	 */
	int groupId;

	private String organizer;
	private String holdingPlace;
	private String holdingTime;

	private String requirement;
	private String introduction;

	ArrayList<String> thumbPicUrls;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.iu_activity_message);

		context3 = this;

		userInfo = Account.getCurrent(context3);

		messagePresenter = new MessageApi(context3);
		// Both presenters register this activity before any request is issued, so their answers
		// come to onResponse.
		messagePresenter.addResponseListener(this);

		commentPresenter = new PicUploader(context3);
		commentPresenter.addResponseListener(this);

		// Unregistered in onDestroy; greenrobot EventBus delivers events to the onEventMainThread
		// methods below on the main thread.
		EventBus.getDefault().register(this);

		Bundle extras = getIntent().getExtras();
		messageId = extras.getInt(EXTRA_MESSAGE_ID);

		// Views must exist before the request goes out, because handling the answer calls
		// updateMarkView and bindViews, which write to them.
		initViews();

		// The answer arrives in onResponse; the refresh button started spinning in initViews and
		// keeps spinning until onResponse stops it.
		messagePresenter.requestMessageCount(messageId);
	}

	/**
	 * Looks up every view and attaches click listeners; the action frames start non-clickable and
	 * the type-specific frames start GONE until bindViews decides what the loaded message shows.
	 */
	private void initViews() {
		leftButton = (Button) findViewById(R.id.btn_titlebar_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setBackgroundResource(R.drawable.btn_back_selector);
		leftButton.setOnClickListener(new MessageBackClickListener(this));

		rightButton = (Button) findViewById(R.id.btn_titlebar_right);
		rightButton.setVisibility(View.INVISIBLE);
		rightButton.setBackgroundResource(R.drawable.btn_menu_selector);
		rightButton.setOnClickListener(new DropDownToggleListener(this));

		titleBarTitle = (TextView) findViewById(R.id.text_title);
		titleBarTitle.setText("详情");

		// Must run after rightButton is found, since the refresh button is added to rightButton's
		// parent layout.
		initRefreshButton();

		rootView = findViewById(android.R.id.content);
		
		bottomBar = findViewById(R.id.frame_activity_message_bottom_bar);
		
		commentBar = (IUCommentBar) findViewById(R.id.comment_bar_activity_message);
		commentBar.setOnVisibilityChangedListener(new CommentBarVisibilityListener(this));
		
		commentListView = (IUCommentListView) findViewById(R.id.xlv_activity_message_comment);
		commentListView.setMessageId(messageId);
		
		
		scrollView = (IUScrollView) findViewById(R.id.scrollview_activity_message);
		scrollView.setOnGetHeightListener(new ScrollHeightListener(this));
		scrollView.setOnFirstChildOnTopListener(new ScrollTopCheckListener(this));
		
		homeworkAnswerView = (IUHomeworkAnswerView) findViewById(R.id.homework_answer_activity_message);
		homeworkAnswerView.setVisibility(View.GONE);
		homeworkAnswerView.setMessageId(messageId);
		
		
		joinListBar = (IUJoinListBar) findViewById(R.id.join_list_activity_message);
		joinListBar.setVisibility(View.GONE);
		joinListBar.setMessageId(messageId);
		

		likeCountText = (TextView) findViewById(R.id.tv_activity_message_like_it);
		commentCountText = (TextView) findViewById(R.id.tv_activity_message_comment);
		forwardCountText = (TextView) findViewById(R.id.tv_activity_message_forward);

		// The like, comment and forward frames ignore clicks until data arrives; bindViews makes
		// the comment and forward frames clickable again.
		likeItFrame = findViewById(R.id.frame_activity_message_like_it);
		likeItFrame.setClickable(false);
		likeItFrame.setOnClickListener(new FavoriteToggleClickListener(this));
		commentFrame = findViewById(R.id.frame_activity_message_comment);
		commentFrame.setClickable(false);
		commentFrame.setOnClickListener(new ShareClickListener(this));
		forwardFrame = findViewById(R.id.frame_activity_message_forward);
		forwardFrame.setClickable(false);
		forwardFrame.setOnClickListener(new ForwardClickListener(this));

		typeImage = (ImageView) findViewById(R.id.img_activity_message_type);
		labelNameText = (TextView) findViewById(R.id.tv_activity_message_label_name);
		iconImage = (WebImageView) findViewById(R.id.img_activity_message_icon);
		displayNameText = (TextView) findViewById(R.id.tv_activity_message_display_name);
		timeText = (TextView) findViewById(R.id.tv_activity_message_time);
		titleText = (TextView) findViewById(R.id.tv_activity_message_title);
		webViewParent = (ViewGroup) findViewById(R.id.webview_parent_activity_message);
		webView = (AnnWebView) findViewById(R.id.webview_activity_message);
		webView.setBackgroundColor(context3.getResources().getColor(R.color.color_white));
		webView.setOnAnnWebViewStartToLoadListener(new WebViewStartLoadListener(this));
		imageContainer = (LinearLayout) findViewById(R.id.img_contain_activity_message);

		markFrame = findViewById(R.id.frame_activity_message_mark);
		markFrame.setClickable(false);

		markImage = (ImageView) findViewById(R.id.img_activity_message_mark);

		// Hidden until bindViews finds a type that passes isVisibleType.
		markAndDividerFrame = findViewById(R.id.frame_activity_message_mark_and_divider);
		markAndDividerFrame.setVisibility(View.GONE);

		joinGroupToDoHomeworkFrame = findViewById(R.id.frame_activity_message_join_group_and_to_do_list_and_upload_homework_answer);
		joinGroupToDoHomeworkFrame.setVisibility(View.GONE);

		followFrame = findViewById(R.id.frame_activity_message_follow);
		followFrame.setVisibility(View.GONE);

		joinGroupFrame = findViewById(R.id.frame_activity_message_join_group);
		joinGroupFrame.setVisibility(View.GONE);

		toDoListFrame = findViewById(R.id.frame_activity_message_to_do_list);
		toDoListFrame.setVisibility(View.GONE);

		homeworkAnswerFrame = findViewById(R.id.frame_activity_message_homework_answer);
		homeworkAnswerFrame.setVisibility(View.GONE);

		signupFrame = findViewById(R.id.frame_activity_message_signup);
		signupFrame.setVisibility(View.GONE);

		followButton = (Button) findViewById(R.id.btn_activity_message_follow);
		joinGroupButton = (Button) findViewById(R.id.btn_activity_message_join_group);
		toDoListButton = (Button) findViewById(R.id.btn_activity_message_to_do_list);
		homeworkAnswerButton = (Button) findViewById(R.id.btn_activity_message_homework_answer);
		signupButton = (Button) findViewById(R.id.btn_activity_message_signup);
	}

	/**
	 * Adds a 35dp square refresh button at the right edge of the title bar's RelativeLayout,
	 * vertically centred with a 10dp right margin, and hides rightButton completely (GONE, not
	 * just the INVISIBLE set earlier).
	 */
	private void initRefreshButton() {
		refreshButton = new IURefreshButton(context3);

		RelativeLayout parent = (RelativeLayout) rightButton.getParent();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DisplayUtil.dpToPx(context3, 35), DisplayUtil.dpToPx(context3, 35));
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.rightMargin = DisplayUtil.dpToPx(context3, 10);

		parent.addView(refreshButton, params);
		refreshButton.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.GONE);
		refreshButton.setOnClickListener(new MessageMarkReadClickListener(this));

		// Stays non-clickable while spinning; onResponse re-enables it when a load ends without
		// data.
		refreshButton.setClickable(false);
		refreshButton.startSpin();
	}

	/**
	 * Builds the operation and forward popups; it reads publisherUid, so it runs only from
	 * bindViews after parseMessage has filled that field.
	 */
	private void initPopupWindows() {
		// operation
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		View popupView = layoutInflater.inflate(R.layout.iu_pop_message_operation, null);
		operationPopup = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);
		// An empty BitmapDrawable background is set because PopupWindow needs a background for
		// outside touches to dismiss it.
		operationPopup.setBackgroundDrawable(new BitmapDrawable());
		operationPopup.setOutsideTouchable(true);
		operationPopup.setFocusable(true);

		reportButton = (Button) popupView.findViewById(R.id.btn_pop_message_operation_report);
		reportButton.setOnClickListener(new MessageReportClickListener(this));

		deleteButton = (Button) popupView.findViewById(R.id.btn_pop_message_operation_delete);
		// Delete is offered only when the signed-in account's uid equals the publisher's uid;
		// otherwise the button is GONE and gets no listener.
		if (userInfo.uid.equals(publisherUid)) {
			deleteButton.setVisibility(View.VISIBLE);
			deleteButton.setOnClickListener(new MessageDeleteClickListener(this));
		} else {
			deleteButton.setVisibility(View.GONE);
		}

		// forward
		View forwardPopupView = layoutInflater.inflate(R.layout.iu_pop_activity_message_forward, null);
		forwardPopup = new PopupWindow(forwardPopupView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, false);
		forwardPopup.setBackgroundDrawable(new BitmapDrawable());
		forwardPopup.setOutsideTouchable(true);
		forwardPopup.setFocusable(true);

		forwardToDongtaiButton = (Button) forwardPopupView.findViewById(R.id.btn_pop_activity_message_forward_to_dongtai);
		forwardToDongtaiButton.setOnClickListener(new MessageMenuItemClickListener(this));

		forwardToOtherPlatformsButton = (Button) forwardPopupView.findViewById(R.id.btn_pop_activity_message_forward_to_other_platforms);
		forwardToOtherPlatformsButton.setOnClickListener(new MessageShareItemClickListener(this));
	}

	/**
	 * Fills the views from the fields that parseMessage set; each MessageTypes check reveals its
	 * own frame, and joinGroupToDoHomeworkFrame is made visible whenever any of its child frames
	 * is.
	 */
	private void bindViews() {

		initPopupWindows();

		iconImage.loadImage(context3, publisherIcon, R.drawable.iu_icon_transparent);
		iconImage.setOnClickListener(new MessageOpenAccountClickListener(this));
		displayNameText.setText(publisherDisplayName);
		timeText.setText(formattedCreateTime);

		if (MessageTypes.isVisibleType(typeId)) {
			markAndDividerFrame.setVisibility(View.VISIBLE);
			updateMarkView();
		}

		if (MessageTypes.isLectureOrMatch(typeId)) {
			joinListBar.loadFollowers();
		}

		if (MessageTypes.isLectureOrMatch(typeId)) {
			joinGroupToDoHomeworkFrame.setVisibility(View.VISIBLE);
			followFrame.setVisibility(View.VISIBLE);
			updateFollowButton();
		}

		if (MessageTypes.isMatchOrActivity(typeId)) {
			// Organizer, place and time pass through htmlEncode so that markup characters in them
			// show as text, for example "A&B" becomes "A&amp;B", while the surrounding div and
			// line breaks stay raw; the block is placed before the body.
			String padding = new String();
			padding += "<div  style='font-size:1rem;line-height:1.5rem'>";
			padding += "举办方:" + TextUtils.htmlEncode(organizer) + "</br>";
			padding += "举办地点:" + TextUtils.htmlEncode(holdingPlace) + "</br>";
			padding += "举办时间:" + TextUtils.htmlEncode(holdingTime) + "</br>";
			padding += "</div>";
			content = padding + content;
		}

		if (MessageTypes.isHomeworkCheck(typeId)) {
			homeworkAnswerView.loadAnswers();
		}

		int typeIcon = MessageTypes.getTypeIcon(typeId);
		typeImage.setImageResource(typeIcon);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) typeImage.getLayoutParams();
		// Type 12 gets a wider 70dp type icon; every other type gets 45dp.
		if (typeId == 12) {
			layoutParams.width = DisplayUtil.dpToPx(context3, 70);
		} else {
			layoutParams.width = DisplayUtil.dpToPx(context3, 45);
		}
		typeImage.setLayoutParams(layoutParams);
		labelNameText.setText(labelName);

		titleText.setText(title);

		// Sign-up types load HTML built from the encoded introduction and requirement instead of
		// content, so the body and any organizer prefix are not shown for them.
		if (MessageTypes.isSignUpType(typeId)) {
			joinGroupToDoHomeworkFrame.setVisibility(View.VISIBLE);
			signupFrame.setVisibility(View.VISIBLE);
			signupButton.setOnClickListener(new MessageSignupClickListener(this));
			String s = "";
			s += "<strong>社团介绍:</strong></br>" + TextUtils.htmlEncode(introduction);
			s += "</br>";
			s += "<strong>招新描述:</strong></br>" + TextUtils.htmlEncode(requirement);
			webView.loadHtml(s);
		} else {
			webView.loadHtml(content);
		}

		// Only bigPicUrls feed the image views; thumbPicUrls is checked for null but not read
		// here. Each picture becomes a full-width view with 10px vertical padding that opens its
		// own big URL when tapped.
		if (bigPicUrls != null && thumbPicUrls != null) {
			int picCount = bigPicUrls.size();
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			for (int i = 0; i < picCount; i++) {
				final String currentBigUrl = bigPicUrls.get(i);
				FullWidthImageView imageView = new FullWidthImageView(context3);
				imageView.loadImage(context3, currentBigUrl, R.drawable.iu_icon_photo_loading);
				imageView.setPadding(0, 10, 0, 10);
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				imageView.setOnClickListener(new MessageOpenPhotoClickListener(this,currentBigUrl));
				imageContainer.addView(imageView, params);
			}
		}

		// The join-group frame appears only when the type allows groups and parseMessage found a
		// groupId above zero.
		if (MessageTypes.isLectureMatchActivity(typeId) && inGroup) {
			joinGroupFrame.setVisibility(View.VISIBLE);
			joinGroupToDoHomeworkFrame.setVisibility(View.VISIBLE);
			updateJoinGroupButton();
		}

		if (MessageTypes.isWorkOrEvent(typeId)) {
			toDoListFrame.setVisibility(View.VISIBLE);
			joinGroupToDoHomeworkFrame.setVisibility(View.VISIBLE);
			updateToDoListButton();
		}

		if (MessageTypes.isHomeworkCheck(typeId)) {
			homeworkAnswerFrame.setVisibility(View.VISIBLE);
			joinGroupToDoHomeworkFrame.setVisibility(View.VISIBLE);
			homeworkAnswerView.loadAnswers();
			updateHomeworkAnswerButton();
		}

		commentFrame.setClickable(true);
		forwardFrame.setClickable(true);

		// Counts are turned into strings first, because setText with a bare int would treat it as
		// a string resource id.
		likeCountText.setText(new StringBuilder().append(likeCount).toString());
		commentCountText.setText(new StringBuilder().append(commentCount).toString());
		forwardCountText.setText(new StringBuilder().append(forwardCount).append(" ").toString());
	}

	/**
	 * Copies the message JSON into fields. optInt and optString return 0 or an empty string for
	 * absent keys, so a missing count reads as zero and a missing flag as false.
	 */
	private void parseMessage(JSONObject data) throws JSONException {
		JSONObject publisherMessage = data.optJSONObject("publisher_message");

		JSONArray pictureUrlList = data.optJSONArray("picture_url_list");

		typeId = data.optInt("type_id");

		typeName = data.optString("type_name");

		forwardUrl = data.optString("forward_url");

		title = data.optString("title");
		content = data.optString("content");
		// replaceAll treats "\n" as a regex matching a newline; "a\nb" becomes "a<br/>b", so line
		// breaks survive in the HTML web view.
		content = content.replaceAll("\n", "<br/>");

		forwardContent = data.optString("forward_content");
		labelName = data.optString("label_str");
		publisherUid = publisherMessage.optString("uid");

		publisherIcon = publisherMessage.optString("icon");
		publisherDisplayName = publisherMessage.optString("display_name");

		createTime = data.optString("create_time");
		formattedCreateTime = TimeFormatter.format(DateUtil.parseDate(createTime));

		likeCount = data.optInt("like_it");
		commentCount = data.optInt("comment_count");
		forwardCount = data.optInt("forward_count");
		reportStatus = data.optInt("report");

		// The picture lists are created only for a non-empty array, and the big and thumb URLs are
		// added in step, so index i in each refers to the same picture.
		if (pictureUrlList.length() != 0) {
			bigPicUrls = new ArrayList<String>();
			thumbPicUrls = new ArrayList<String>();
			for (int i = 0; i < pictureUrlList.length(); i++) {
				JSONObject pictureJson = pictureUrlList.getJSONObject(i);
				String bigPicUrl = pictureJson.optString("bigPicUrl");
				String thumbPicUrl = pictureJson.optString("thumbPicUrl");
				bigPicUrls.add(bigPicUrl);
				thumbPicUrls.add(thumbPicUrl);
			}
		}

		// A flag is true only when the value is exactly 1; 0, 2 or a missing key all give false.
		liked = data.optInt("hasLikedIt") == 1;
		marked = data.optInt("hasMarked") == 1;
		// Redraws the mark icon right away, which is why initViews must have run first.
		updateMarkView();

		reported = data.optInt("hasReported") == 1;

		if (MessageTypes.isLectureOrMatch(typeId)) {
			followed = data.optInt("hasFollowed") == 1;
		}

		if (MessageTypes.isMatchOrActivity(typeId)) {
			organizer = data.optString("organizer");
			holdingPlace = data.optString("holding_place");
			holdingTime = data.optString("holding_time");
		}

		// For example, group_id 5 sets inGroup and reads hasJoined from group_message; group_id 0
		// or absent sets inGroup false and leaves joinedGroup unchanged.
		if (MessageTypes.isLectureMatchActivity(typeId)) {
			groupId = data.optInt("group_id");
			inGroup = groupId > 0;
			if (inGroup) {
				JSONObject groupMessageJson = data.optJSONObject("group_message");
				joinedGroup = groupMessageJson.optInt("hasJoined") == 1;
			}
		}

		if (MessageTypes.isWorkOrEvent(typeId)) {
			addedToDoList = data.optInt("addedToDoList") == 1;
		}

		if (MessageTypes.isSignUpType(typeId)) {
			introduction = data.optString("introduction");
			requirement = data.optString("requirement");
		}
	}

	/**
	 * Dispatches by path suffix. A -101 code, or a failed fullMessagePath answer, stops the
	 * spinner and makes the button clickable. A successful full message is parsed then bound, a
	 * successful delete closes the screen, and a successful picture upload sends the parsed
	 * picture names to ClassApi as a homework answer for this message.
	 */
	@Override
	public void onResponse(String path, JSONObject jo, com.androidquery.callback.AjaxStatus response) throws JSONException {
		try {
			if (response.getCode() == -101) {
				refreshButton.stopSpin();
				refreshButton.setClickable(true);
			} else {
				Status status = Status.fromJson(jo.optJSONObject("status"));
				JSONObject data = jo.optJSONObject("data");
				if (status.succeed == 1) {

					if (path.endsWith(ApiPaths.fullMessagePath)) {
						parseMessage(data.optJSONObject("message"));
						bindViews();
					} else if (path.endsWith(ApiPaths.deleteMessagePath)) {
						finish();
					} else if (path.endsWith("/Home/UploadFile/uploadPicture")) {
						// Names must be parsed into photoPicker before picNames is read for the
						// upload call.
						photoPicker.parsePicNames(data);
						new ClassApi(context3).uploadHomeworkAnswer(messageId, photoPicker.picNames);
					}
				} else if (path.endsWith(ApiPaths.fullMessagePath)){// 如果是加载详情需要
					refreshButton.stopSpin();
					refreshButton.setClickable(true);
				} 
			}
			
		} catch (JSONException e) {
			// Any JSON error while handling an answer closes the activity.
			e.printStackTrace();
			finish();
		} 

	}

	/**
	 * Each handler below acts only when the event's id field equals messageId (or groupId for
	 * TabEvent and UpdateEvent), changes one counter or flag and redraws just that view.
	 */
	public void onEventMainThread(EventMessages.VoteEvent event) {
		if (event.id == messageId) {
			likeCount++;
			liked = true;
			likeCountText.setText(new StringBuilder().append(likeCount).toString());
		}
	}

	public void onEventMainThread(EventMessages.NoticeEvent event) {
		if (event.id == messageId) {
			// Decrements are clamped, so a NoticeEvent arriving when likeCount is 0 leaves it at 0
			// instead of -1.
			likeCount--;
			if(likeCount < 0){
				likeCount = 0;
			}
			liked = false;
			likeCountText.setText(new StringBuilder().append(likeCount).toString());
		}
	}

	public void onEventMainThread(EventMessages.ClassIdEvent event) {
		if (event.value == messageId) {
			forwardCount++;
			forwardCountText.setText(new StringBuilder().append(forwardCount).toString());
		}
	}

	public void onEventMainThread(EventMessages.MessageEvent event) {
		if (event.message.messageId == messageId) {
			commentCount++;
			commentCountText.setText(new StringBuilder().append(commentCount).toString());
		}
	}

	public void onEventMainThread(EventMessages.PageEvent event) {
		if (event.pageSize == messageId) {
			// Clamped like likeCount: with commentCount 0 a matching PageEvent leaves it at 0.
			commentCount--;
			if (commentCount < 0) {
				commentCount = 0;
			}
			commentCountText.setText(new StringBuilder().append(commentCount).toString());
		}
	}

	public void onEventMainThread(EventMessages.SwitchEvent event) {
		if (event.index == messageId) {
			marked = true;
			updateMarkView();
		}
	}

	public void onEventMainThread(EventMessages.UnreadEvent event) {
		if (event.count == messageId) {
			marked = false;
			updateMarkView();
		}
	}

	public void onEventMainThread(EventMessages.ScoreEvent event) {
		if (event.score == messageId) {
			followed = true;
			updateFollowButton();
		}
	}

	public void onEventMainThread(EventMessages.StateEvent event) {
		// StateEvent raises the forward count only when its enabled flag is true as well as its id
		// matching.
		if (event.state == messageId && event.enabled) {
			forwardCount++;
			forwardCountText.setText(new StringBuilder().append(forwardCount).toString());
		}
	}

	public void onEventMainThread(EventMessages.CommentEvent event) {
		if (event.id == messageId) {
			followed = false;
			updateFollowButton();
		}
	}

	public void onEventMainThread(EventMessages.TabEvent event) {
		if (event.index == groupId) {
			joinedGroup = true;
			updateJoinGroupButton();
		}
	}

	public void onEventMainThread(EventMessages.UpdateEvent event) {
		if (event.version == groupId) {
			joinedGroup = false;
			updateJoinGroupButton();
		}
	}

	public void onEventMainThread(EventMessages.MemberCountEvent event) {
		if (event.value == messageId) {
			addedToDoList = true;
			updateToDoListButton();
		}
	}

	public void onEventMainThread(EventMessages.ReplyEvent event) {
		if (event.id == messageId) {
			addedToDoList = false;
			updateToDoListButton();
		}
	}

	public void onEventMainThread(EventMessages.ProgressEvent event) {
		if (event.progress == messageId) {
			// Opens the comment input with event.progress, which at this point equals messageId.
			commentBar.showCommentInput(event.progress);
	}
	}

	public void onEventMainThread(EventMessages.ResultEvent event) {
		// ResultEvent is not filtered by id; any such event opens the reply input with its code,
		// data and message.
		commentBar.showReplyInput(event.code, event.data, event.message);
	}

	/**
	 * Swaps both the mark icon and the click listener, so the mark frame's next click follows the
	 * current marked state; called from parseMessage, bindViews and the SwitchEvent and
	 * UnreadEvent handlers.
	 */
	private void updateMarkView() {
		if (marked) {
			markImage.setImageResource(R.drawable.iu_icon_mark_yes);
			markFrame.setOnClickListener(new MessageFavoriteClickListener(this));
		} else {
			markImage.setImageResource(R.drawable.iu_icon_mark_no);
			markFrame.setOnClickListener(new MessageAdapterClickListener(this));
		}
	}

	/**
	 * Text and listener are swapped together from the followed flag; ScoreEvent sets it and
	 * CommentEvent clears it before calling this.
	 */
	private void updateFollowButton() {
		if (followed) {
			followButton.setText("取消参加");
			followButton.setOnClickListener(new JoinGroupClickListener(this));
		} else {
			followButton.setText("+ 我要参加");
			followButton.setOnClickListener(new JoinRequestClickListener(this));
		}
	}

	/**
	 * Redrawn from joinedGroup, which parseMessage reads from group_message and TabEvent or
	 * UpdateEvent change later.
	 */
	private void updateJoinGroupButton() {
		if (joinedGroup) {
			joinGroupButton.setText("进入群组");
			joinGroupButton.setOnClickListener(new OpenGroupClickListener(this));
		} else {
			joinGroupButton.setText("+ 加入群组");
			joinGroupButton.setOnClickListener(new ShowGroupDialogClickListener(this));
		}
	}

	/**
	 * Redrawn from addedToDoList, which MemberCountEvent sets and ReplyEvent clears.
	 */
	private void updateToDoListButton() {
		if (!addedToDoList) {
			toDoListButton.setText("+ 加入日程表");
			toDoListButton.setOnClickListener(new DatePickClickListener(this));
		} else {
			toDoListButton.setText("取消待办事项");
			toDoListButton.setOnClickListener(new DeleteTodoClickListener(this));
		}
	}

	/**
	 * Registers the photo-saved callback and the button listener; called only for types passing
	 * isHomeworkCheck, from bindViews.
	 */
	private void updateHomeworkAnswerButton() {
		this.setOnPhotoSavedListener(new PhotoPickCallback(this));
		homeworkAnswerButton.setOnClickListener(new ReloadClickListener(this));
	}

	@Override
	public void onDestroy() {
		// Unregistering first stops event handlers from writing to views that are being torn down;
		// the web view is then detached from its parent before destroy().
		EventBus.getDefault().unregister(this);
		webViewParent.removeAllViews();
		webView.removeAllViews();
		webView.destroy();
		super.onDestroy();
	}
}
