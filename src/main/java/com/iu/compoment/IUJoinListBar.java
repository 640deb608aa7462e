/*
 * Shows the most recent followers of one message as a horizontal row of avatars under a title that
 * carries the total follower count. loadFollowers sends the request; onResponse takes successful
 * replies for lastMessageFollowersPath, stores the count, refills followers and calls
 * showFollowers to rebuild the row. ScoreEvent and CommentEvent reload the list when their id
 * matches messageId. The bar stays hidden while the follower list is empty.
 */
package com.iu.compoment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ZalteZa.view.WebImageView;
import de.greenrobot.event.EventBus;
import com.iu.config.ApiPaths;
import com.iu.config.MessageApi;
import com.iu.event.EventMessages.CommentEvent;
import com.iu.event.EventMessages.ScoreEvent;
import com.iu.model.Follower;
import com.iu.model.Status;
import com.iu.tech.R;
import com.iu.util.DisplayUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 最新加入的人列表展示
 *
 */
public class IUJoinListBar extends LinearLayout implements com.ZalteZa.d.ResponseListener {
	Context context;
	private LayoutInflater inflater;

	private TextView totalCountView;
	private Button moreButton;

	private HorizontalScrollView scrollView;
	private LinearLayout imageRow;

	private MessageApi requester;
	private int totalCount;

	int messageId;

	private ArrayList<Follower> followers;
	private LayoutParams itemParams;
	private LayoutParams smallItemParams;

	public IUJoinListBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public IUJoinListBar(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}

	public void loadFollowers() {
		// The request carries messageId and 15; the reply reaches onResponse only if its url ends
		// with lastMessageFollowersPath.
		requester.setFollowCount(messageId, 15);
	}

	private void initView() {
		inflater = LayoutInflater.from(context);
		EventBus.getDefault().register(this);

		setOrientation(VERTICAL);
		setBackgroundResource(R.drawable.iu_shape_join_list_bg);

		scrollView = new HorizontalScrollView(context);

		imageRow = new LinearLayout(context);
		imageRow.setOrientation(HORIZONTAL);
		scrollView.addView(imageRow);

		addView(inflater.inflate(R.layout.iu_layout_join_list_title, null));
		addView(scrollView);

		requester = new MessageApi(context);
		requester.addResponseListener(this);
		followers = new ArrayList<Follower>();

		// Seven avatars fit a screen width: on a 1080 px screen each is (1080 - 24) / 7 = 150 px
		// square.
		int width = (DisplayUtil.getScreenWidth(context) - 24) / 7;
		itemParams = new LayoutParams(width, width);
		itemParams.setMargins(4, 4, 4, 4);

		smallItemParams = new LayoutParams(width * 4 / 5, width * 4 / 5);
		smallItemParams.setMargins(4, 4, 4, 4);
		smallItemParams.gravity = Gravity.CENTER;

		setVisibility(GONE);

		// These views belong to the title layout added above, so the lookups must come after that
		// addView or they would return null.
		totalCountView = (TextView) findViewById(R.id.tv_layout_join_list_title_total_count);
		moreButton = (Button) findViewById(R.id.btn_layout_join_list_title_more);
	}

	public void showFollowers() {
		imageRow.removeAllViews();
		// The count comes from the server's count field and can be larger than the number of
		// avatars shown, e.g. "(42)" over 15 icons.
		totalCountView.setText("(" + totalCount + ")");

		// An empty list hides the whole bar, title and count included.
		if (!followers.isEmpty()) {
			setVisibility(VISIBLE);
			WebImageView view;

			for (Follower follower : followers) {
				view = new WebImageView(context);
				view.loadImage(context, follower.displayedIcon, R.drawable.iu_icon_transparent);
				view.setOnClickListener(new AccountClickListener(this, follower));

				view.setScaleType(ImageView.ScaleType.CENTER_CROP);
				view.setPadding(5, 10, 5, 10);
				imageRow.addView(view, itemParams);
			}
			// The more button gets its listener only when there is at least one follower.
			moreButton.setOnClickListener(new FollowerClickListener(this));
		} else {
			setVisibility(GONE);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		EventBus.getDefault().unregister(this);
		super.onDetachedFromWindow();
	}

	/**
	 * Both a ScoreEvent whose score matches and a CommentEvent whose id matches cause a reload of
	 * the followers.
	 */
	public void onEventMainThread(ScoreEvent event) {
		if (event.score == messageId) {
			loadFollowers();
		}
	}

	public void onEventMainThread(CommentEvent event) {
		if (event.id == messageId) {
			loadFollowers();
		}
	}

	@Override
	public void onResponse(String url, JSONObject rootObject, com.androidquery.callback.AjaxStatus response) throws JSONException {
		Status status = Status.fromJson(rootObject.optJSONObject("status"));
		if(status.succeed==1 && url.endsWith(ApiPaths.lastMessageFollowersPath)){
			JSONObject object = rootObject.optJSONObject("data");
			JSONArray array = object.optJSONArray("followers");
			// optInt gives 0 when the reply has no count.
			totalCount = object.optInt("count");

			followers.clear();
			// showFollowers runs once the list is filled; an empty list hides the bar.
			for (int i = 0; i < array.length(); i++) {
				followers.add(Follower.fromJson(array.getJSONObject(i)));
			}
			showFollowers();
		}
	}
}
