/*
 * Shows a private-letter conversation, with letters sent by the signed-in account on the right and
 * the other side's letters on the left. getView does not reuse the view the list passes in; it
 * builds each row once and keeps it in viewCache by position, capped at cacheSize. When the cache
 * is full, it evicts the cached position farthest behind the current scroll direction.
 * notifyDataSetChanged sorts items with LetterIdDescComparator and drops the cache when the first
 * letter changes, and both id getters sort again before reading the ends of the list.
 */
package com.iu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ZalteZa.view.WebImageView;
import com.iu.model.Account;
import com.iu.model.PrivateLetter;
import com.iu.tech.R;
import com.iu.util.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

public class PrivateLetterAdapter extends BaseAdapter {
	Context context;
	private ArrayList<PrivateLetter> items;
	private LayoutInflater inflater;
	private Object lastSeenItem;
	/**
	 * Built row views keyed by list position; a row is not rebuilt while its key remains here.
	 */
	private HashMap<Integer, View> viewCache;
	private Account accountManager;
	/**
	 * Number of cached rows at which getView tries to evict one before adding another; for
	 * example, with 45 cached, a miss removes one entry first.
	 */
	private int cacheSize = 45;
	/**
	 * Position of the previous cache miss. The next miss compares against it to tell the scroll
	 * direction; cache hits leave it unchanged.
	 */
	private int lastPosition;

	public PrivateLetterAdapter(Context c, ArrayList<PrivateLetter> items) {
		context = c;
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.accountManager = Account.getCurrent(context);
		this.viewCache = new HashMap<Integer, View>();
	}

	@Override
	public void notifyDataSetChanged() {
		Collections.sort(items, new PrivateLetter.LetterIdDescComparator());

		// Cached views belong to positions. The cache is cleared when the list empties or when the
		// sorted first item is a different object (compared by reference). Appending older letters
		// keeps the first item, so cached views survive; a newer one comes first and clears them.
		if (items.size() == 0) {
			viewCache.clear();
		} else {
			Object firstItem = items.get(0);
			if (firstItem != lastSeenItem)
				viewCache.clear();

			lastSeenItem = firstItem;
		}

		super.notifyDataSetChanged();
	}

	/**
	 * 获取最后一个项的ID
	 */
	public int getLastItemId() {
		// Sorts the shared list in place, so calling this also reorders the rows the adapter
		// shows. An empty list gives 0.
		Collections.sort(items, new PrivateLetter.LetterIdDescComparator());
		// If the comparator orders ids as 9, 7, 3, this returns 3 and getFirstItemId returns 9.
		return items.size() == 0 ? 0 : items.get(items.size() - 1).letterId;
	}

	/**
	 * 获取第一个项的ID
	 */
	public int getFirstItemId() {
		Collections.sort(items, new PrivateLetter.LetterIdDescComparator());
		return items.size() == 0 ? 0 : items.get(0).letterId;
	}

	public int getCount() {
		// A null list counts as zero rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int id) {

		return 0;
	}

	public View getView(int position, View cached, ViewGroup parent) {
		View view;
		// A hit returns the stored view as it is and ignores the passed-in view.
		if (viewCache.containsKey(position)) {
			view = viewCache.get(position);
		} else {
			if (viewCache.size() >= this.cacheSize) {
				Set<Integer> keys = viewCache.keySet();
				Integer chosenToRemove = position;
				// Moving down: with keys 10 to 54 cached and a miss at 55, the smallest key below
				// 55, here 10, is evicted, which is the row farthest above.
				if (position > this.lastPosition) {
					// moving down, remove topmost distant
					for (Integer candiateKey : keys) {
						if (candiateKey < chosenToRemove)
							chosenToRemove = candiateKey;
					}

					// If no cached key is below position, chosenToRemove stays equal to position
					// and nothing is evicted, so the cache can grow past cacheSize.
					if (chosenToRemove < position) {
						viewCache.remove(chosenToRemove);
					}
				} else {
					// Moving up or repeating a position: the largest key above it is evicted; for
					// example, keys 10 to 54 with a miss at 9 removes 54.
					for (Integer candiateKey : keys) {
						if (candiateKey > chosenToRemove)
							chosenToRemove = candiateKey;
					}

					if (chosenToRemove > position) {
						viewCache.remove(chosenToRemove);
					}
				}
			}

			this.lastPosition = position;

			PrivateLetter letter = items.get(position);

			// senderId is the receiver of equals and must be non-null. A letter from the signed-in
			// uid goes on the right with the account's own icon; any other letter goes on the left
			// with anotherOneIcon.
			if (letter.senderId.equals(accountManager.uid)) {
				// Right side item
				view = inflater.inflate(R.layout.iu_item_private_letter_right, null);

				WebImageView iconView = (WebImageView) view.findViewById(R.id.img_item_private_letter_right_icon);
				iconView.loadImage(context, accountManager.icon, R.drawable.iu_icon_transparent);

				TextView receiverView = (TextView) view.findViewById(R.id.tv_item_private_letter_right_receriver);
				receiverView.setText(letter.anotherOneDisplayName);
				receiverView.setOnClickListener(new OpenAccountHomeByIdClickListener(this, letter));

				TextView contentView = (TextView) view.findViewById(R.id.tv_item_private_letter_right_content);
				contentView.setText(letter.content);
				contentView.setOnClickListener(new SendEventClickListener(this, letter));

				TextView timeView = (TextView) view.findViewById(R.id.tv_item_private_letter_right_time);
				// The formatted createTime is stored in letter.draftContent on first render and
				// reused, so formatting runs once per letter object.
				if (letter.draftContent == null) {
					letter.draftContent = com.ZalteZa.util.TimeFormatter.format(DateUtil.parseDate(letter.createTime));
				}
				timeView.setText(letter.draftContent);
			} else {
				// Left side item
				view = inflater.inflate(R.layout.iu_item_private_letter_left, null);

				WebImageView iconView = (WebImageView) view.findViewById(R.id.img_item_private_letter_left_icon);
				iconView.loadImage(context, letter.anotherOneIcon, R.drawable.iu_icon_transparent);
				iconView.setOnClickListener(new OpenAccountHomeByUidClickListener(this, letter));

				TextView nameView = (TextView) view.findViewById(R.id.tv_item_private_letter_left_name);
				nameView.setText(letter.anotherOneDisplayName);
				nameView.setOnClickListener(new OpenAccountHomeByNameClickListener(this, letter));

				TextView contentView = (TextView) view.findViewById(R.id.tv_item_private_letter_left_content);
				contentView.setText(letter.content);
				contentView.setOnClickListener(new SendEventByNameClickListener(this, letter));

				TextView timeView = (TextView) view.findViewById(R.id.tv_item_private_letter_left_time);
				if (letter.draftContent == null) {
					letter.draftContent = com.ZalteZa.util.TimeFormatter.format(DateUtil.parseDate(letter.createTime));
				}
				timeView.setText(letter.draftContent);

			}

			// Stored by position, so later calls for this position return this exact view until
			// the cache is cleared or the entry is evicted.
			viewCache.put(position, view);
		}

		return view;
	}

}
