package com.iu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.ZalteZa.view.WebImageView;
import com.iu.event.FlagEvents;
import com.iu.model.Account;
import com.iu.model.Group;
import com.iu.tech.R;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * The 动态 tab's list: three fixed entries (my class, moments of followed users, clubs), then the
 * user's groups, then a button that searches for more groups. A red dot marks an entry with
 * messages not yet seen: the group list reply's flags (posted sticky, and cleared by the screens
 * that show those messages) and each group's hasNewMessage.
 */
public class IUGroupAdapter extends BaseAdapter {

	private static final int ENTRY_COUNT = 3;
	private static final int TYPE_ENTRY = 0;
	private static final int TYPE_GROUP = 1;
	private static final int TYPE_MORE = 2;

	Context context;
	/**
	 * The cached current account; its classId and checkout pick what the class entry opens.
	 */
	Account dataManager;
	private ArrayList<Group> groups;
	private LayoutInflater inflater;

	/**
	 * Holds the caller's list, so the caller refills it and calls notifyDataSetChanged.
	 */
	public IUGroupAdapter(Context context, ArrayList<Group> groups) {
		this.context = context;
		this.groups = groups;
		inflater = LayoutInflater.from(context);
		dataManager = Account.getCurrent(context);
		EventBus.getDefault().registerSticky(this);
	}

	private boolean newClassMessage, newFollowerMessage, newClubMessage;

	public void onEventMainThread(FlagEvents.FollowStateEvent event) {
		newClassMessage = event.enabled;
		notifyDataSetChanged();
	}

	public void onEventMainThread(FlagEvents.NetworkStateEvent event) {
		newFollowerMessage = event.enabled;
		notifyDataSetChanged();
	}

	public void onEventMainThread(FlagEvents.LoginStateEvent event) {
		newClubMessage = event.enabled;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return ENTRY_COUNT + groups.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		int type = getItemViewType(position);
		return type == TYPE_GROUP ? groups.get(position - ENTRY_COUNT) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		if (position < ENTRY_COUNT) {
			return TYPE_ENTRY;
		}
		return position < ENTRY_COUNT + groups.size() ? TYPE_GROUP : TYPE_MORE;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		if (type == TYPE_MORE) {
			View view = convertView != null ? convertView : inflater.inflate(R.layout.iu_layout_more_group, null);
			Button more = (Button) view.findViewById(R.id.btn_layout_more_group);
			more.setOnClickListener(new SearchGroupClickListener(this));
			return view;
		}

		View view = convertView != null ? convertView : inflater.inflate(R.layout.iu_item_group, null);
		WebImageView icon = (WebImageView) view.findViewById(R.id.img_item_group_icon);
		TextView name = (TextView) view.findViewById(R.id.tv_item_group_name);
		TextView notice = (TextView) view.findViewById(R.id.tv_item_group_notice);
		View frame = view.findViewById(R.id.frame_item_group);
		View dot = view.findViewById(R.id.dot_item_group);
		// All rows here are the user's own, so the join state label is never shown.
		view.findViewById(R.id.tv_item_group_addstate).setVisibility(View.GONE);

		if (type == TYPE_GROUP) {
			Group group = groups.get(position - ENTRY_COUNT);
			icon.loadImage(context, group.icon, R.drawable.iu_icon_transparent);
			name.setText(group.groupName);
			notice.setText(group.notice);
			frame.setOnClickListener(new GroupItemClickListener(this, group));
			dot.setVisibility(group.hasNewMessage ? View.VISIBLE : View.GONE);
		} else if (position == 0) {
			icon.setImageResource(R.drawable.iu_icon_group_class);
			name.setText("我的班级");
			notice.setText("");
			// Without a class, the entry leads to creating or joining one.
			if (dataManager.classId > 0) {
				frame.setOnClickListener(new ClassClickListener(this));
			} else {
				frame.setOnClickListener(new NoClassClickListener(this));
			}
			dot.setVisibility(newClassMessage ? View.VISIBLE : View.GONE);
		} else if (position == 1) {
			icon.setImageResource(R.drawable.iu_icon_group_dongtai);
			name.setText("好友动态");
			notice.setText("");
			frame.setOnClickListener(new MomentsClickListener(this));
			dot.setVisibility(newFollowerMessage ? View.VISIBLE : View.GONE);
		} else {
			icon.setImageResource(R.drawable.iu_icon_club_list);
			name.setText("社团");
			notice.setText("");
			frame.setOnClickListener(new ClubListClickListener(this));
			dot.setVisibility(newClubMessage ? View.VISIBLE : View.GONE);
		}
		return view;
	}
}
