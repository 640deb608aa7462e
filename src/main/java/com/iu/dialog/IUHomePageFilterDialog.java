/*
 * Builds the home-page filter dialog on top of BaseDialog, using text labels as triggers. Two
 * labels call performClick on spinners backed by the inner adapters, one starts the interest-tag
 * screen, and the school label opens a university picker. The chosen school id, publisher type,
 * message type and label live in package-visible fields that listener classes in this package read
 * and write. While the dialog is started it stays registered with the default EventBus, and each
 * ShareEvent resets the filters and installs the event's label. Picking a school also resets the
 * other filters and sets isLocalSchool, which changes how the scope adapter binds its second row.
 */
package com.iu.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import com.iu.event.EventMessages;
import com.iu.model.Account;
import com.iu.tech.R;

public class IUHomePageFilterDialog extends BaseDialog
{
	public static final int KIND_ONE = 1;
	public static final int KIND_TWO = 2;
	public static final int KIND_THREE = 3;
	public static final int KIND_FOUR = 4;
	
	Spinner publisherTypeSpinner;
	Spinner messageTypeSpinner;
	
	ScopeAdapter schoolAdapter;
	MessageTypeAdapter messageTypeAdapter;
	
	RadioGroup filterGroup;
	TextView schoolText;
	TextView publisherTypeText;
	TextView messageTypeText;
	
// 加入我的兴趣标签
	private TextView labelTextView;
	
	Account userSchool;
	/**
	 * True while the selected school is the user's own; initViews sets it true and
	 * PickerResultListener recomputes it on every pick.
	 */
	boolean isLocalSchool;
	
    String schoolId;
    /**
     * An empty string means no filter, which is the 全部 row; resetFilters restores this state.
     */
    String publisherTypeValue;
    String messageTypeValue;
    
// 加入我的兴趣标签
    private String labelName; //标签名称
    String labelId; //标签ID
    
    FilterListener filterListener;

	public interface FilterListener
	{
		public void onFilterChanged(int kind, String newValue);
	}
	
	Context filterContext;
	
	public IUHomePageFilterDialog(Context context)
	{
		super(context);
		
		filterContext = context;
		
		// Read once here; later picks are compared against this account's univsId to decide
		// isLocalSchool.
		userSchool = Account.getCurrent(filterContext);
		
		// Registered at construction, so events arrive even before the first show; onStart
		// re-registers after an onStop has unregistered it.
		EventBus.getDefault().register(this);
		
		initViews();
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		// The guard avoids a duplicate registration on the first show, when the constructor has
		// already registered this dialog.
		if (!EventBus.getDefault().isRegistered(this))
		{
			EventBus.getDefault().register(this);
		}
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		EventBus.getDefault().unregister(this);
	}
	
	private void initViews() 
	{
		setContentLayout(R.layout.iu_dg_home_page_filter_dialog);
		setTitle("筛选");
		
		isLocalSchool = true;
		
		publisherTypeSpinner = (Spinner) findViewById(R.id.spn_dg_home_page_filter_dialog_publisher_type);
		schoolAdapter = new ScopeAdapter(filterContext);
		publisherTypeSpinner.setAdapter(schoolAdapter);
		
		messageTypeSpinner = (Spinner) findViewById(R.id.spn_dg_home_page_filter_dialog_message_type);
		messageTypeAdapter = new MessageTypeAdapter(filterContext);
		messageTypeSpinner.setAdapter(messageTypeAdapter);
		
		filterGroup = (RadioGroup) findViewById(R.id.rg_dg_home_page_filter_dialog);
		
		schoolText = (TextView) findViewById(R.id.tv_dg_home_page_filter_dialog_school);
		publisherTypeText = (TextView) findViewById(R.id.tv_dg_home_page_filter_dialog_publisher_type);
		messageTypeText = (TextView) findViewById(R.id.tv_dg_home_page_filter_dialog_message_type);
// 加入我的兴趣标签
		labelTextView = (TextView) findViewById(R.id.tv_dg_home_page_filter_dialog_label);
		
		// The numeric id is turned into text, e.g. 12 becomes "12".
		schoolId = userSchool.univsId + "";
		schoolText.setText(userSchool.univsName);
		schoolText.setOnClickListener(new FilterClickListener(this));
		
		publisherTypeText.setOnClickListener(new PublisherTypeClickListener(this));
		messageTypeText.setOnClickListener(new MessageTypeClickListener(this));

// 加入我的兴趣标签
		labelTextView.setOnClickListener(new MyInterestClickListener(this));
		
		// resetFilters writes to publisherTypeText, messageTypeText and labelTextView, so it can
		// run only after the lookups above.
		resetFilters();
		
		// Setting both listeners also makes BaseDialog show the confirm and cancel buttons.
		this.setConfirmListener(new FilterConfirmListener(this));
		this.setCancelListener(new FilterCancelListener(this));
	}

	/**
	 * Clears the publisher type, message type and label back to empty values with 全部 shown, but
	 * leaves the school selection untouched.
	 */
	final void resetFilters()
    {
		publisherTypeValue = "";
		publisherTypeText.setText("全部");
		
		messageTypeValue = "";
		messageTypeText.setText("全部");

// 加入我的兴趣标签
		labelName = "";
		labelId = "";
		labelTextView.setText("全部");
		
    }
	
	/**
	 * EventBus calls this on the main thread for each posted ShareEvent while the dialog is
	 * registered. All filters are reset first; the label name is then taken from the event's url
	 * field and the id from its title field, and an empty title shows 全部 instead of the name.
	 */
	public void onEventMainThread(EventMessages.ShareEvent event)
	{
		resetFilters();
		labelName = event.url;
		labelId = event.title;
		
		if (labelId.length() == 0)
		{
			labelTextView.setText("全部");
		}
		else
		{
			labelTextView.setText(labelName);
		}
	}

	/**
	 * Called as a row of a spinner's list is touched; the spinner closes its list itself once the
	 * row is picked, so nothing more is needed here.
	 */
	final void hidePopup()
	{
	}

	public void setFilterListener(FilterListener listener)
	{
		filterListener = listener;
	}
	
	/**
	 * Five fixed rows; getScopeValue maps a position to its code and getScopeName maps it to its
	 * display text.
	 */
	public class ScopeAdapter extends com.ZalteZa.c.BaseListAdapter
	{
		final IUHomePageFilterDialog owner = IUHomePageFilterDialog.this;
		private String[] scopeLabels = new String[] { "全部", "学校", "学院", "社团", "学生"};
		
		public ScopeAdapter(Context context)
		{
			super(context, null);
		}

		@Override
		public int getCount()
		{
			return scopeLabels.length;
		}
		
		/**
		 * Row 0 (全部) and any position outside 0-4 give an empty string, while rows 1 to 4 give
		 * single-letter codes, e.g. position 2 returns "B".
		 */
		public String getScopeValue(int position)
		{
			String scopeValue = "";

			switch (position)
			{
			case 0:
				scopeValue = "";
				break;
			case 1:
				scopeValue = "A";
				break;
			case 2:
				scopeValue = "B";
				break;
			case 3:
				scopeValue = "C";
				break;
			case 4:
				scopeValue = "D";
				break;
			}

			return scopeValue;
		}
		
		public String getScopeName(int position)
		{
			// Positions outside 0-4 throw ArrayIndexOutOfBoundsException.
			return scopeLabels[position];
		}

		@Override
		protected ViewHolder createHolder(View view)
		{
			ScopeHolder holder = new ScopeHolder();
			holder.textView = (TextView) view;
			return holder;
		}

		@Override
		protected View bindCell(int index, View view, ViewGroup viewGroup, ViewHolder h)
		{
			ScopeHolder holder= (ScopeHolder) h;
			
			holder.textView.setBackgroundResource(R.drawable.iu_shape_card_background_no_radius_selector);
			holder.textView.setOnTouchListener(new CityActionUpListener(this, index));
			holder.textView.setOnTouchListener(new CityTouchListener(this, index));

			// Row 1 depends on isLocalSchool: for another school it gets a suffix and its touch
			// listener is cleared.
			if (index == 1)
			{
				if (IUHomePageFilterDialog.this.isLocalSchool)
				{
					holder.textView.setText(scopeLabels[index]);
				}
				else
				{
					holder.textView.setText(scopeLabels[index] + "(非本校不可选)");
					holder.textView.setOnTouchListener(null);
				}
			}
			else
			{
				holder.textView.setText(scopeLabels[index]);
			}

			return view;
		}

		@Override
		public View createCell()
		{
			// Each cell is a plain TextView with 20sp text, and createHolder relies on this by
			// casting the row view straight to TextView.
			TextView textView = new TextView(context);
			textView.setTextSize(20.0F);
			
			return textView;
		}
		
		protected class ScopeHolder extends ViewHolder
		{
			private TextView textView;
		}
	}
	
	/**
	 * Seven fixed rows, mapped to request codes by getMessageTypeValue.
	 */
	public class MessageTypeAdapter extends com.ZalteZa.c.BaseListAdapter
	{
		final IUHomePageFilterDialog owner = IUHomePageFilterDialog.this;
		private String[] messageTypeLabels = new String[] { "全部", "新闻", "通知", "讲座", "比赛", "活动", "招新"};
		
		public MessageTypeAdapter(Context context)
		{
			super(context, null);
		}

		@Override
		public int getCount()
		{
			return messageTypeLabels.length;
		}
		
		/**
		 * Codes follow the position for rows 1-5, but row 6 (招新) gives "10"; row 0 and
		 * out-of-range positions give an empty string.
		 */
		public String getMessageTypeValue(int position)
		{
			String messageTypeValue = "";

			switch (position)
			{
			case 0:
				messageTypeValue = "";
				break;
			case 1:
				messageTypeValue = "1";
				break;
			case 2:
				messageTypeValue = "2";
				break;
			case 3:
				messageTypeValue = "3";
				break;
			case 4:
				messageTypeValue = "4";
				break;
			case 5:
				messageTypeValue = "5";
				break;
			case 6:
				messageTypeValue = "10";
				break;
			}

			return messageTypeValue;
		}
		
		public String getMessageTypeName(int position)
		{
			return messageTypeLabels[position];
		}

		@Override
		protected ViewHolder createHolder(View view)
		{
			MessageTypeHolder holder = new MessageTypeHolder();
			holder.textView = (TextView) view;
			
			return holder;
		}

		@Override
		protected View bindCell(int index, View view, ViewGroup viewGroup, ViewHolder h)
		{
			// Every row is bound the same way, with no row disabled as in ScopeAdapter.
			MessageTypeHolder holder = (MessageTypeHolder) h;
			holder.textView.setText(messageTypeLabels[index]);
			holder.textView.setBackgroundResource(R.drawable.iu_shape_card_background_no_radius_selector);
			holder.textView.setOnTouchListener(new ProvinceTouchListener(this, index));
			
			return view;
		}

		@Override
		public View createCell()
		{
			TextView textView = new TextView(context);
			textView.setTextSize(20.0F);
			
			return textView;
		}
		
		protected class MessageTypeHolder extends ViewHolder
		{
			private TextView textView;
		}
	}
}
