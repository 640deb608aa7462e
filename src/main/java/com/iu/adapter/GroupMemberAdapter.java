/*
 * Lists group members in rows inflated from iu_item_group_member. createCell inflates a row and
 * createHolder looks up the row's child views once. bindCell fills those views for a position and
 * makes the whole row frame open that member's home page through MemberClickListener.
 */
package com.iu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ZalteZa.c.BaseListAdapter;
import com.ZalteZa.c.BaseListAdapter.ViewHolder;
import com.ZalteZa.view.WebImageView;
import com.iu.model.Account;
import com.iu.model.GroupMember;
import com.iu.tech.R;

import java.util.ArrayList;

public class GroupMemberAdapter extends BaseListAdapter {

	private Account accountManager;

	public GroupMemberAdapter(Context c, ArrayList items) {
		super(c, items);

		accountManager = Account.getCurrent(context);
	}

	@Override
	protected ViewHolder createHolder(View convertView) {
		GroupMemberHolder holder = new GroupMemberHolder();

		holder.nameView = (TextView) convertView.findViewById(R.id.tv_item_group_member_display_name);
		holder.introView = (TextView) convertView.findViewById(R.id.tv_item_group_member_introduce);
		holder.avatar = (WebImageView) convertView.findViewById(R.id.img_item_group_member_icon);
		holder.sexIcon = (ImageView) convertView.findViewById(R.id.img_item_group_member_sex);
		holder.frame = convertView.findViewById(R.id.frame_item_group_member);
		return holder;
	}

	@Override
	protected View bindCell(int position, View convertView, ViewGroup parent, ViewHolder holder1) {

		GroupMemberHolder holder = (GroupMemberHolder) holder1;

		final GroupMember member = (GroupMember) items.get(position);

		holder.nameView.setText(member.displayName);

		holder.introView.setText(member.introduction);

		// Only sex 1 gets the boy icon; any other value, including 0 or an unknown code, shows the
		// girl icon.
		if (member.sex == 1) {
			holder.sexIcon.setImageResource(R.drawable.iu_icon_boy);
		} else {
			holder.sexIcon.setImageResource(R.drawable.iu_icon_girl);
		}
		
		holder.avatar.loadImage(context, member.icon, R.drawable.iu_icon_transparent);
		
		// A new listener is set on every bind, so a recycled row opens the member now at its
		// position, not the one it showed before.
		holder.frame.setOnClickListener(new MemberClickListener(this, member));

		return convertView;
	}

	/**
	 * Keeps the child views found in createHolder, so bindCell can cast the holder and reuse them
	 * without looking them up again.
	 */
	protected class GroupMemberHolder extends ViewHolder {
		public TextView nameView;
		public TextView introView;
		public WebImageView avatar;
		public ImageView sexIcon;
		private View frame;
	}

	@Override
	public View createCell() {
		return inflater.inflate(R.layout.iu_item_group_member, null);
	}

}
