package com.iu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ZalteZa.c.BaseListAdapter;
import com.ZalteZa.view.WebImageView;
import com.iu.config.FollowManager;
import com.iu.event.EventMessages;
import com.iu.model.Account;
import com.iu.model.Follower;
import com.iu.tech.R;

import java.util.ArrayList;

/**
 * Rows of a follow list (following, fans or activity members). A row opens the user's home page;
 * its button sends a private letter to a user already followed, or follows the others.
 */
public class IUFollowerAdapter extends BaseListAdapter {

	/**
	 * Current account, read once here; the own row gets no button.
	 */
	private Account currentUser;

	FollowManager helper;

	public IUFollowerAdapter(Context context, ArrayList<Follower> followers) {
		super(context, followers);
		currentUser = Account.getCurrent(context);
		helper = new FollowManager(context);
		// A successful follow posts a TitleEvent with the uid, which turns that row's button
		// into the private letter button.
		de.greenrobot.event.EventBus.getDefault().register(this);
	}

	@Override
	protected ViewHolder createHolder(View convertView) {
		FollowerHolder holder = new FollowerHolder();
		holder.icon = (WebImageView) convertView.findViewById(R.id.img_item_follower_icon);
		holder.mark = (ImageView) convertView.findViewById(R.id.img_item_follower_mark);
		holder.displayName = (TextView) convertView.findViewById(R.id.tv_item_follower_display_name);
		holder.introduce = (TextView) convertView.findViewById(R.id.tv_item_follower_introduce);
		holder.operation = (Button) convertView.findViewById(R.id.btn_item_follower_operation);
		return holder;
	}

	@Override
	protected View bindCell(int position, View convertView, ViewGroup parent, ViewHolder holder1) {
		FollowerHolder holder = (FollowerHolder) holder1;
		Follower follower = (Follower) items.get(position);

		holder.icon.loadImage(context, follower.displayedIcon, R.drawable.iu_icon_transparent);

		// Students (type 1) show their sex, every other type the V mark.
		if (follower.displayedType == 1) {
			holder.mark.setImageResource(follower.displayedSex == 1 ? R.drawable.iu_icon_boy : R.drawable.iu_icon_girl);
		} else {
			holder.mark.setImageResource(R.drawable.iu_icon_v);
		}

		holder.displayName.setText(follower.displayedDisplayName);
		holder.introduce.setText(follower.displayedIntroduce);

		convertView.setOnClickListener(new FollowerAccountClickListener(this, follower));

		// Recycled rows may carry another user's state, so every branch sets all of it again.
		if (currentUser.uid.equals(follower.displayedUid)) {
			holder.operation.setVisibility(View.INVISIBLE);
			holder.operation.setOnClickListener(null);
		} else if (follower.hasFollowedHim == 1) {
			holder.operation.setVisibility(View.VISIBLE);
			holder.operation.setText("私信");
			holder.operation.setBackgroundResource(R.drawable.btn_private_letter_selector);
			holder.operation.setOnClickListener(new FollowerEventClickListener(this, follower));
		} else {
			holder.operation.setVisibility(View.VISIBLE);
			holder.operation.setText("关注");
			holder.operation.setBackgroundResource(R.drawable.btn_follow_selector);
			holder.operation.setOnClickListener(new FollowerFollowListener(this, follower));
		}
		return convertView;
	}

	@Override
	public View createCell() {
		return inflater.inflate(R.layout.iu_item_follower, null);
	}

	/**
	 * The paging cursor for the next page: the smallest followId shown, or 0 for an empty list.
	 */
	public int getTopPriority() {
		int smallest = 0;
		for (int i = 0; i < items.size(); i++) {
			int id = ((Follower) items.get(i)).followId;
			if (i == 0 || id < smallest) {
				smallest = id;
			}
		}
		return smallest;
	}

	/**
	 * event.title carries the uid just followed.
	 */
	public void onEventMainThread(EventMessages.TitleEvent event) {
		for (int i = 0; i < items.size(); i++) {
			Follower follower = (Follower) items.get(i);
			if (follower.displayedUid.equals(event.title)) {
				follower.hasFollowedHim = 1;
			}
		}
		notifyDataSetChanged();
	}

	protected class FollowerHolder extends ViewHolder {
		private WebImageView icon;
		private ImageView mark;
		private TextView displayName;
		private TextView introduce;
		private Button operation;
	}
}
