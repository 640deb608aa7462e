/*
 * Shows a header row followed by comments and their quoted replies in one ListView. Each
 * CommentItem wraps an IUComment or IUCommentQuote. notifyDataSetChanged and getLatestId sort the
 * shared items list and number floors before use, which places quotes after their comment. getView
 * builds each row and wires click listeners from this package, and those listeners read back
 * context, commentService and replyTargetId. Rows written by the current user get a delete
 * control. Rows by others open profiles or post reply events.
 */
package com.iu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ZalteZa.view.WebImageView;
import com.iu.config.MessageApi;
import com.iu.model.Account;
import com.iu.model.IUComment;
import com.iu.model.IUCommentQuote;
import com.iu.tech.R;
import com.iu.util.DateUtil;
import com.iu.util.ListViewUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class CommentAdapter extends BaseAdapter {
	/**
	 * Holds one list entry with its sort keys. sortTime takes the commentId, and subOrder is 0 for
	 * a comment or the quoteId for a quote, so a comment and its quotes share a sortTime. Content
	 * of any other type keeps both keys at 0.
	 */
	public static class CommentItem {
		public CommentItem(Object item) {
			content = item;
			if(item instanceof IUComment) {
				sortTime = ((IUComment)item).commentId;
				subOrder = 0;
			} else if(item instanceof IUCommentQuote) {
				sortTime = ((IUCommentQuote)item).commentId;
				subOrder = ((IUCommentQuote)item).quoteId;
			}
		}
		public int sortTime;
		public int subOrder;
		public Object content;
		
		/**
		 * Not set by the constructor; assignFloors fills it in after each sort.
		 */
		public int floor;
	}
	
	/**
	 * Orders by sortTime and breaks ties by subOrder. For example, keys (5,0), (5,12) and (7,0)
	 * stay in that order.
	 */
	public static class CommentItemComparator implements Comparator{ 
		@Override
		public int compare(Object one, Object two) {
			// Casts both arguments, so the sorted list must hold only CommentItem objects or a
			// ClassCastException is thrown.
			return compareItems((CommentItem)one, (CommentItem)two);
		}

		public int compareItems(CommentItem one, CommentItem two) {  
			if (one.sortTime == two.sortTime) {
				return one.subOrder > two.subOrder ? 1 : (one.subOrder < two.subOrder ? -1 : 0);
			} else {
				return one.sortTime >= two.sortTime ? 1 : -1;
			}
		}
	}
	
	
	private LayoutInflater inflater;
	/**
	 * Package-private so the delete confirm listeners can call deleteComment and deleteReply
	 * through the adapter.
	 */
	MessageApi commentService;
	
	/**
	 * Read by the profile and dialog listeners as the Intent source, launcher and dialog context.
	 */
	Context context;
	private ArrayList<CommentItem> items;
	
	private ListView listView;
	
	/**
	 * Sent in a ProgressEvent when the empty-list button is tapped. It stays 0 until
	 * setReplyTargetId is called.
	 */
	int replyTargetId;
	
	private Account currentUser;
	
	public void setReplyTargetId(int targetId) {
		this.replyTargetId = targetId;
	}
	
	private int sortOrder;
	/**
	 * Storing the value and then refreshing means ListViewUtil.setListViewHeight receives the new
	 * sortOrder on this same pass.
	 */
	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
		notifyDataSetChanged();
	}
	
    public CommentAdapter(Context context, ArrayList<CommentItem> items, ListView listView) {
    	this.context = context;
    	this.items = items;
    	this.listView = listView;
    	inflater = LayoutInflater.from(context);
    	
    	// Read once here. Each getView compares its uid with a row author's uid to choose between
    	// delete controls and profile or reply actions.
    	currentUser = Account.getCurrent(context);
    	
    	commentService = new MessageApi(context);
    }
    
    @Override
    public int getCount() {
    	// Adds one row at position 0 for the header, so three items give a count of 4. A null list
    	// gives 0 rows.
    	return items == null ? 0 : items.size() + 1;
    }
    
    @Override
    public Object getItem(int position) {
    	return null;
    }
    
    @Override
    public long getItemId(int position) {
    	return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        
        // Position 0 is the header. It is a transparent prompt button that posts a ProgressEvent
        // when there are no items, and the title layout otherwise.
        if(position == 0) {
        	if(items.size() == 0) {
        		Button btn = new Button(context);
        		view = btn;
        		btn.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        		btn.setText("暂时没有评论,点击发表评论吧!");
        		btn.setOnClickListener(new PostCommentClickListener(this));
        		btn.setBackgroundColor(Color.TRANSPARENT);
        	} else {
        		view = inflater.inflate(R.layout.iu_layout_comment_title, null);
        	}
        } else {
        	// Data rows are shifted by one for the header, so position 1 shows items[0].
        	CommentItem current = items.get(position-1);
        	if(current.content instanceof IUComment) {
        		final IUComment comment = (IUComment)current.content;
        		view = inflater.inflate(R.layout.iu_item_comment, null);
        		View layoutFrame = view.findViewById(R.id.frame_comment);
        		WebImageView img = (WebImageView) view.findViewById(R.id.img_item_comment);
        		TextView nameView = (TextView) view.findViewById(R.id.tv_comment_name);
        		TextView timeView = (TextView) view.findViewById(R.id.tv_comment_time);
        		TextView contentView = (TextView) view.findViewById(R.id.tv_comment_content);
        		TextView floor = (TextView) view.findViewById(R.id.tv_comment_floor);
        		TextView delete = (TextView) view.findViewById(R.id.tv_comment_delete);
        		
        		img.loadImage(context, comment.commenterIcon, R.drawable.iu_icon_transparent);
        		nameView.setText(comment.commenterDisplayName);
        		// The formatted time is cached on the model in localNote, so only the first bind
        		// of each comment parses and formats the date.
        		if(comment.localNote == null) {
        			comment.localNote = com.ZalteZa.util.TimeFormatter.format(DateUtil.parseDate(comment.createTime));	
        		}
        		timeView.setText(comment.localNote);
        		contentView.setText(comment.content);
        		// Shows the floor number that assignFloors assigned, followed by a fixed suffix.
        		floor.setText(String.valueOf(current.floor) + "楼");
        		
        		// For the user's own comment, the avatar and name become non-clickable and delete
        		// opens a confirmation dialog. For others' comments, the frame and name post a
        		// reply event and the avatar opens the author's home page.
        		if(currentUser.uid.equals(comment.commenterUid)) {
        			img.setClickable(false);
        			nameView.setClickable(false);
        			nameView.setTextColor(Color.BLACK);
        			
        			delete.setVisibility(View.VISIBLE);
        			delete.setOnClickListener(new DeleteCommentClickListener(this, comment));
        		} else {
        			CommentEventClickListener commentClickListener =new CommentEventClickListener(this, comment);
        			layoutFrame.setOnClickListener(commentClickListener);
        			img.setOnClickListener(new CommentAuthorClickListener(this, comment));
        			nameView.setTextColor(context.getResources().getColorStateList(R.color.btn_title_bar_text_orange_color_selector));
        			nameView.setOnClickListener(commentClickListener);
        			delete.setVisibility(View.GONE);
        		}
        	} else if(current.content instanceof IUCommentQuote) {
        		final IUCommentQuote quote= (IUCommentQuote)current.content;
        		view = inflater.inflate(R.layout.iu_item_quote, null);
        		View layoutFrame = view.findViewById(R.id.frame_item_quote_commenter);
        		WebImageView commenterIcon = (WebImageView) view.findViewById(R.id.img_item_quote_commenter);
        		WebImageView quoterIcon = (WebImageView) view.findViewById(R.id.img_item_quote_quoteder);
        		TextView commenterName = (TextView) view.findViewById(R.id.tv_item_quote_from);
        		TextView quoterName = (TextView) view.findViewById(R.id.tv_item_quote_to);
        		TextView quoteContent = (TextView) view.findViewById(R.id.tv_item_quote_content);
        		TextView quoteTime = (TextView) view.findViewById(R.id.tv_item_quote_time);
        		TextView delete = (TextView) view.findViewById(R.id.tv_item_quote_delete);
        		
        		commenterIcon.loadImage(context, quote.commenterIcon, R.drawable.iu_icon_transparent);
        		quoterIcon.loadImage(context, quote.quoterIcon, R.drawable.iu_icon_transparent);
        		commenterName.setText(quote.commenterDisplayName);
        		quoterName.setText(quote.quoterDisplayName);
        		quoteContent.setText(quote.content);
        		
        		if(quote.localNote == null) {
        			quote.localNote = com.ZalteZa.util.TimeFormatter.format(DateUtil.parseDate(quote.createTime));
        		}
        		quoteTime.setText(quote.localNote);
        		
        		// The commenter side and the quoter side are decided separately. One quote row can
        		// show delete for the current user while the quoted user's name still posts a
        		// reply event for that user.
        		if(currentUser.uid.equals(quote.commenterUid)) {
        			commenterIcon.setClickable(false);
        			commenterName.setClickable(false);
        			commenterName.setTextColor(Color.BLACK);
        			
        			delete.setVisibility(View.VISIBLE);
        			delete.setOnClickListener(new DeleteQuoteClickListener(this, quote));
        		} else {
        			QuoteEventClickListener quotedEventClickListener =new QuoteEventClickListener(this, quote);
        			layoutFrame.setOnClickListener(quotedEventClickListener);
        			commenterIcon.setOnClickListener(new QuoteCommenterClickListener(this, quote));
        			commenterName.setTextColor(context.getResources().getColorStateList(R.color.btn_title_bar_text_orange_color_selector));
        			commenterName.setOnClickListener(quotedEventClickListener);
        			delete.setVisibility(View.GONE);
        		}
        		
        		if(currentUser.uid.equals(quote.quoterUid)) {
        			quoterIcon.setClickable(false);
        			quoterName.setClickable(false);
        			quoterName.setTextColor(Color.BLACK);
        		} else {
        			
        			quoterIcon.setOnClickListener(new QuotedUserClickListener(this, quote));
        			quoterName.setTextColor(context.getResources().getColorStateList(R.color.btn_title_bar_text_orange_color_selector));
        			quoterName.setOnClickListener(new QuoteReplyClickListener(this, quote));
        		}
        	} else {
        		// Content that is neither a comment nor a quote still needs a row, because
        		// getCount counts every item, so it gets an empty View.
        		view = new View(context);
        	}
        }
        
        return view;
    }

    /**
     * Floors are assigned first, so the height update and the rows drawn after the base refresh
     * see the sorted order and fresh floor numbers.
     */
    public void notifyDataSetChanged() {
    	
    	assignFloors();
    	ListViewUtil.setListViewHeight(listView, sortOrder);
    	super.notifyDataSetChanged();
    }
    
    /**
     * Sorts in place, then raises the floor counter each time sortTime rises. For example,
     * sortTimes 5,5,7,9,9 give floors 1,1,2,3,3. The counter starts at 0, so an item whose
     * sortTime is 0 or less gets floor 0.
     */
    private void assignFloors() {
    	if(items == null) return;
    	Collections.sort(items, new CommentItemComparator());
    	
    	// replies share the floor of the comment they belong to
    	int lastSortTime = 0;
    	int lastFloor = 0;
    	for(CommentItem item : items) {
    		if(item.sortTime > lastSortTime) lastFloor++;
    		item.floor = lastFloor;
    		lastSortTime = item.sortTime;
    	}
    }
    
    /**
     * Sorts first, then returns the sortTime of the last item, which is the largest commentId in
     * the list. Returns 0 when the list is null or empty.
     */
    public int getLatestId() {
    	assignFloors();
    	
    	if(items == null || items.isEmpty()) return 0;
    	
    	return items.get(items.size() - 1).sortTime;
    }
}
