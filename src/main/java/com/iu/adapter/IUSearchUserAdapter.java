/*
 * Shows user search results with avatar, a mark icon, display name, ID and a follow button, and
 * keeps each row's follow state in step with EventBus events. The constructor registers the
 * adapter on the default EventBus. The two onEventMainThread methods receive TitleEvent and
 * NameEvent, set hasFollowedHim to 1 or 0 for the matching uid, and refresh the list. bindCell
 * reads hasFollowedHim to choose the button's background and listener, so an event changes the
 * button on the next redraw.
 */
package com.iu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ZalteZa.c.BaseListAdapter;
import com.ZalteZa.c.BaseListAdapter.ViewHolder;
import com.ZalteZa.view.WebImageView;
import com.iu.config.FollowManager;
import com.iu.event.EventMessages;
import com.iu.model.Account;
import com.iu.model.SearchUser;
import com.iu.tech.R;

import java.util.ArrayList;

/**
 * 用户搜索页面布局适配器
 */
public class IUSearchUserAdapter extends BaseListAdapter {

	/**
	 * The signed-in account. Its uid is compared with each result to hide the follow button on the
	 * user's own row.
	 */
	private Account credential;

	FollowManager followRequest;

	public IUSearchUserAdapter(Context c, ArrayList items) {

		super(c, items);

		credential = Account.getCurrent(context);

		followRequest = new FollowManager(context);

		// 将订阅者注册到EventBus对象总线上
		de.greenrobot.event.EventBus.getDefault().register(this);

	}

	@Override
	protected ViewHolder createHolder(View convertView) {

		SearchUserHolder holder = new SearchUserHolder();
		holder.icon = (WebImageView) convertView.findViewById(R.id.img_item_search_user_icon);
		holder.mark = (ImageView) convertView.findViewById(R.id.img_item_search_user_mark);
		holder.displayName = (TextView) convertView.findViewById(R.id.tv_item_search_user_display_name);
		holder.userId = (TextView) convertView.findViewById(R.id.tv_item_search_user_id);
		holder.followButton = (Button) convertView.findViewById(R.id.btn_item_search_user_follow);
		holder.followFrame = convertView.findViewById(R.id.frame_search_user_follow);

		return holder;
	}

	@Override
	protected View bindCell(int position, View convertView, ViewGroup parent, ViewHolder holder1) {

		SearchUserHolder holder = (SearchUserHolder) holder1;

		final SearchUser user = (SearchUser) items.get(position);

		holder.icon.loadImage(context, user.icon, R.drawable.iu_icon_transparent);

		holder.followFrame.setOnClickListener(new OpenUserHomeClickListener(this, user));

		// Type 1 rows show a boy or girl icon by sex (1 is boy, any other value girl); every other
		// type shows iu_icon_v.
		if (user.type == 1) {
			if (user.sex == 1) {
				holder.mark.setImageResource(R.drawable.iu_icon_boy);
			} else {
				holder.mark.setImageResource(R.drawable.iu_icon_girl);
			}
		} else {
			holder.mark.setImageResource(R.drawable.iu_icon_v);
		}

		holder.displayName.setText(user.displayName);

		holder.userId.setText("ID:" + user.id);

		// credential.uid is the receiver of equals, so it must be non-null. INVISIBLE hides the
		// button but keeps its space in the row layout.
		if (credential.uid.equals(user.uid)) {
			holder.followButton.setVisibility(View.INVISIBLE);
		} else {
			// Visibility is set again in both branches because a recycled row that last showed the
			// user's own entry would otherwise keep its button hidden.
			if (user.hasFollowedHim == 1) {
				holder.followButton.setVisibility(View.VISIBLE);
				// hasFollowedHim 1 pairs the followed background with FollowCancelClickListener;
				// any other value pairs the follow background with UnfollowClickListener.
				holder.followButton.setBackgroundResource(R.drawable.btn_has_followed_selector);
				holder.followButton.setOnClickListener(new FollowCancelClickListener(this, user));
			} else {
				holder.followButton.setVisibility(View.VISIBLE);
				holder.followButton.setBackgroundResource(R.drawable.btn_follow_selector);
				holder.followButton.setOnClickListener(new UnfollowClickListener(this, user));
			}
		}
		return convertView;
	}

	protected class SearchUserHolder extends ViewHolder {
		private WebImageView icon;
		private ImageView mark;
		private TextView displayName;
		private TextView userId;
		private Button followButton;
		private View followFrame;
	}

	@Override
	public View createCell() {

		return inflater.inflate(R.layout.iu_item_search_user, null);
	}
	
	// 订阅方法，当接收到关注事件的时候，会执行这个函数
	public void onEventMainThread(EventMessages.TitleEvent event) {
		// The followed user's uid arrives in the event's title field, and every row with that uid
		// is marked as followed.
		String userId = event.title;
		for (int i = 0; i < items.size(); i++){
			SearchUser user = (SearchUser) items.get(i);
			// Each SearchUser.uid must be non-null, since it is the receiver of equals.
			if (user.uid.equals(userId)){
				user.hasFollowedHim = 1;
				// The refresh runs once per matching row, so a uid listed twice refreshes twice;
				// with no match nothing is redrawn.
				notifyDataSetChanged();
			}
		}
	}
	
	// 订阅方法，当接收到取消关注事件的时候，会执行这个函数
	public void onEventMainThread(EventMessages.NameEvent event) {
		// The unfollowed uid arrives in the event's name field, and matching rows are set back to
		// 0.
		String userId = event.name;
		for (int i = 0; i < items.size(); i++){
			SearchUser user = (SearchUser) items.get(i);
			if (user.uid.equals(userId)){
				user.hasFollowedHim = 0;
			}
		}
		 // The refresh runs once after the loop, even when no row matched.
		 notifyDataSetChanged();
	}

}
