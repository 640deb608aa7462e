/*
 * Lists groups with their icon, name and notice, and a join state that reads "apply to join" in
 * orange or "joined" in grey. createHolder looks up the row's subviews once, and bindCell fills
 * them from the Group at that position. Two EventBus handlers flip hasJoined on the group whose id
 * matches the event, then redraw the list.
 */
package com.iu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ZalteZa.c.BaseListAdapter;
import com.ZalteZa.view.WebImageView;
import de.greenrobot.event.EventBus;
import com.iu.event.EventMessages;
import com.iu.model.Group;
import com.iu.tech.R;

import java.util.ArrayList;

public class IUSearchGroupAdapter extends BaseListAdapter {

	public IUSearchGroupAdapter(Context context, ArrayList data) {
		super(context, data);
		// Subscribes the two handlers below, which greenrobot EventBus calls on the main thread.
		EventBus.getDefault().register(this);
	}

	@Override
	protected ViewHolder createHolder(View view) {
		GroupViewHolder holder = new GroupViewHolder();
		holder.nameView = (TextView) view.findViewById(R.id.tv_item_group_name);
		holder.noticeView = (TextView) view.findViewById(R.id.tv_item_group_notice);
		holder.iconView = (WebImageView) view.findViewById(R.id.img_item_group_icon);
		holder.addStateView = (TextView) view.findViewById(R.id.tv_item_group_addstate);
		holder.frameView = view.findViewById(R.id.frame_item_group);
		return holder;
	}

	@Override
	protected View bindCell(int position, View view, ViewGroup parent,
			ViewHolder holder) {
		GroupViewHolder viewHolder = (GroupViewHolder) holder;
		Group item = (Group)items.get(position);
		viewHolder.iconView.loadImage(this.context, item.icon, R.drawable.iu_icon_transparent);
		viewHolder.nameView.setText(item.groupName);
		viewHolder.noticeView.setText(item.notice);

		// The state view is made visible on every bind, so a recycled row never stays hidden.
		viewHolder.addStateView.setVisibility(View.VISIBLE);

		// hasJoined 0 means not joined. Any other value shows the joined state.
		if (item.hasJoined == 0) {
			viewHolder.addStateView.setText("申请加入");
			viewHolder.addStateView.setTextColor(this.context.getResources().getColor(R.color.color_orange));
		}
		else {
			viewHolder.addStateView.setText("已加入");
			viewHolder.addStateView.setTextColor(this.context.getResources().getColor(R.color.color_grey));
		}

		// A new listener is set on each bind, so a recycled row opens the group now shown in it.
		viewHolder.frameView.setOnClickListener(new GroupClickListener(this, item));

		return view;
	}

	@Override
	public View createCell() {
		return inflater.inflate(R.layout.iu_item_group, null);
	}

	protected class GroupViewHolder extends ViewHolder {
		public WebImageView iconView;
		public TextView nameView;
		public TextView noticeView;
		public TextView addStateView;
		private View frameView;
	}

	/**
	 * Marks as joined (1) the first group whose groupId equals event.index, then redraws.
	 */
	public void onEventMainThread(EventMessages.TabEvent event) {
		for (int i = 0; i < items.size(); ++i) {
			Group item = (Group)items.get(i);
			if (item.groupId == event.index) {
				item.hasJoined = 1;
				this.notifyDataSetChanged();
				break;
			}
		}
	}

	/**
	 * Marks as not joined (0) the first group whose groupId equals event.version, then redraws.
	 */
	public void onEventMainThread(EventMessages.UpdateEvent event) {
		for (int i = 0; i < items.size(); ++i) {
			Group item = (Group)items.get(i);
			if (item.groupId == event.version) {
				item.hasJoined = 0;
				this.notifyDataSetChanged();
				break;
			}
		}
	}
}
