/*
 * Fills each about-me list row from an AboutMeMessage and wires the row's avatar, name, reply and
 * read controls to listeners in this package. createHolder looks up a cell's views once into an
 * AboutMeViewHolder, and bindCell then reads items by position to fill that holder. The shared
 * items list is sorted in place inside notifyDataSetChanged and both key getters, so row positions
 * and keys follow the comparator's order.
 */
package com.iu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ZalteZa.view.WebImageView;
import com.iu.model.AboutMeMessage;
import com.iu.tech.R;
import com.iu.util.DateUtil;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Binds AboutMeMessage rows. items is sorted with AboutMeMessageComparator before each refresh and
 * before each key lookup.
 */
public class AboutMeAdapter extends com.ZalteZa.c.BaseListAdapter {

	public AboutMeAdapter(Context context, ArrayList list) {
		super(context, list);
	}

	@Override
	protected com.ZalteZa.c.BaseListAdapter.ViewHolder createHolder(View view) {
		AboutMeViewHolder holder = new AboutMeViewHolder();
		// The holder keeps these references so bindCell can fill a row without searching its view
		// tree again.
		holder.avatar = (WebImageView) view.findViewById(R.id.img_item_comments_and_quotes_about_me_icon);
		holder.nameView = (TextView) view.findViewById(R.id.tv_item_comments_and_quotes_about_me_name);
		holder.timeView = (TextView) view.findViewById(R.id.tv_item_comments_and_quotes_about_me_time);
		holder.contentView = (TextView) view.findViewById(R.id.tv_item_comments_and_quotes_about_me_content);
		holder.displayView = (TextView) view.findViewById(R.id.tv_item_comments_and_quotes_about_me_display);
		holder.replyButton = (Button) view.findViewById(R.id.btn_item_comments_and_quotes_about_me_reply);
		holder.readButton = (Button) view.findViewById(R.id.btn_item_comments_and_quotes_about_me_read);
		return holder;
	}

	protected class AboutMeViewHolder extends com.ZalteZa.c.BaseListAdapter.ViewHolder{
		public WebImageView avatar;
		public TextView nameView;
		public TextView timeView;
		public TextView contentView;
		public TextView displayView;
		public Button replyButton;
		public Button readButton;
	}

	@Override
	protected View bindCell(int position, View convertView, ViewGroup parent, com.ZalteZa.c.BaseListAdapter.ViewHolder cellHolder) {
		AboutMeViewHolder viewHolder = (AboutMeViewHolder)cellHolder;
		AboutMeMessage message = (AboutMeMessage) items.get(position);
		viewHolder.avatar.loadImage(context, message.commenterIcon, R.drawable.iu_icon_transparent);
		viewHolder.nameView.setText(message.commenterDisplayName);
		viewHolder.contentView.setText(message.commentContent);
		viewHolder.displayView.setText(message.displayContent);
		// Reply posts a ResultEvent for the commenter and read opens the message screen. Avatar
		// and name share one listener that opens the commenter's home page.
		viewHolder.replyButton.setOnClickListener(new AboutMeEventClickListener(this, message));
		viewHolder.readButton.setOnClickListener(new MessageActivityClickListener(this, message));
		AboutMeAccountClickListener accountListener = new AboutMeAccountClickListener(this, message);
		viewHolder.avatar.setOnClickListener(accountListener);
		viewHolder.nameView.setOnClickListener(accountListener);
		
		// The formatted createTime is cached on the message in localNote, so only the first bind
		// of each message parses and formats the date.
		if(message.localNote == null){
			message.localNote = com.ZalteZa.util.TimeFormatter.format( DateUtil.parseDate(message.createTime));
		}
		viewHolder.timeView.setText(message.localNote);
		return convertView;
	}

	@Override
	public View createCell() {
		return inflater.inflate(R.layout.iu_item_comments_and_quotes_about_me,null);
	}
	
	@Override
	public void notifyDataSetChanged() {
		// Sorting before the base refresh keeps the positions that bindCell reads in comparator
		// order.
		Collections.sort(items, new AboutMeMessage.AboutMeMessageComparator());
		super.notifyDataSetChanged();
	}
	
	/**
	 * Sorts items in place with AboutMeMessageComparator, then returns the createTime of the last
	 * entry, or empty text when there are no items.
	 */
	public String getNewestKey() {
		Collections.sort(items, new AboutMeMessage.AboutMeMessageComparator());
		return  items.size() == 0 ? "" : ((AboutMeMessage) items.get(items.size() - 1)).createTime;

	}


	/**
	 * Uses the same in-place sort as getNewestKey but reads the createTime of the first entry
	 * instead of the last.
	 */
	public String getOldestKey() {
		Collections.sort(items, new AboutMeMessage.AboutMeMessageComparator());
		return  items.size() == 0 ? "" : ((AboutMeMessage) items.get( 0)).createTime;
	}	

}
