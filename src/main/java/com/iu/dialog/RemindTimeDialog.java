/*
 * Dialog for choosing a reminder date and time. A CalendarView picks the day, and its previous and
 * next buttons change the month and rewrite the title. A 24-hour TimePicker picks the time,
 * starting at 19:00. Listeners write the choices into the package fields selectedDate, hour and
 * minute, and ConfirmRemindTimeListener combines them and passes the result to the DateCallback
 * set through setCallback.
 */
package com.iu.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.iu.compoment.CalendarView;
import com.iu.tech.R;
import com.iu.util.DisplayUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RemindTimeDialog extends BaseDialog {

	CalendarView calendar;
	TextView titleView;
	private ImageButton previousButton;
	private ImageButton nextButton;
	private Context context;
	private View contentView;
	private TimePicker timePicker;

	/**
	 * Starts as the moment of construction, so confirming without tapping a day uses today's date;
	 * CalendarDateListener replaces it on each tap.
	 */
	Date selectedDate;
	/**
	 * Kept in step with the picker by TimeChangeListener, and set by hand in initTimePicker
	 * because that listener is registered only after the initial values.
	 */
	int hour;
	int minute;
	DateCallback callback;

	public RemindTimeDialog(Context context) {
		super(context);
		this.context = context;

		setContentLayout(R.layout.iu_dg_choose_remind_time_dialog);
		contentView = getContentView();
		setTitle("请选择提醒时间");

		// Must be set before any confirm, because ConfirmRemindTimeListener calls setters on it.
		selectedDate = Calendar.getInstance().getTime();
		initViews();
		initTimePicker();

		setConfirmListener(new ConfirmRemindTimeListener(this));

		setCancelListener(new CancelRemindTimeListener(this));
	}

	public void setCallback(DateCallback callback) {
		this.callback = callback;
	}

	@Override
	public void show() {
		super.show();
	}

	private void initViews() {
		calendar = (CalendarView) findViewById(R.id.calendar_dg_choose_remind_time);
		calendar.setOnItemClickListener(new CalendarDateListener(this));
		titleView = (TextView) findViewById(R.id.tv_dg_choose_remind_time_center);
		titleView.setText(calendar.getYearAndmonth());

		previousButton = (ImageButton) contentView
				.findViewById(R.id.btn_dg_choose_remind_time_left);
		previousButton.setOnClickListener(new PreviousMonthListener(this));

		nextButton = (ImageButton) contentView
				.findViewById(R.id.btn_dg_choose_remind_time_right);
		nextButton.setOnClickListener(new NextMonthListener(this));
	}

	private void initTimePicker() {
		timePicker = (TimePicker) contentView
				.findViewById(R.id.tpk_dg_choose_remind_time);

		// Pixel sizes for the current screen density: 50 dp square cells and 8 dp side margins.
		int w = DisplayUtil.dpToPx(context, 50);
		int m = DisplayUtil.dpToPx(context, 8);
		// Restyles each NumberPicker inside the TimePicker with margins, a fixed-size text field
		// that cannot be edited, and backgrounds for its two buttons.
		List<NumberPicker> viewList = fixListViews(timePicker);
		for (NumberPicker pkr : viewList) {
			LinearLayout.LayoutParams pickerLp = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			pickerLp.leftMargin = m;
			pickerLp.rightMargin = m;
			pkr.setLayoutParams(pickerLp);
			
			EditText et = findEditText(pkr);
			et.setBackgroundResource(R.drawable.iu_shape_dg_background);
			et.setTextSize(17f);
			// Disabling the field keeps the number from being typed in.
			et.setEnabled(false);
			
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, w);
			et.setLayoutParams(lp);
			
			List<ImageButton> iButtons = findImageButtons(pkr);			
			// Only pickers with exactly two ImageButtons get restyled; the first button in child
			// order gets the add look and the second the subtract look.
			if(iButtons.size() == 2){
				ImageButton add = iButtons.get(0);
				add.setBackgroundResource(R.drawable.iu_add_selector);
				add.setLayoutParams(lp);
				
				ImageButton sub = iButtons.get(1);
				sub.setBackgroundResource(R.drawable.iu_sub_pressed);
				sub.setLayoutParams(lp);
			}
		}

		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(19);
		hour = 19;
		timePicker.setCurrentMinute(0);
		minute = 0;
		timePicker.setOnTimeChangedListener(new TimeChangeListener(this));
	}

	/**
	 * Depth-first search for NumberPickers. Direct picker children are collected, but the first
	 * nested LinearLayout that yields any pickers returns its list at once, dropping those
	 * gathered at this level. For a layout holding LinearLayout[hourPicker, minutePicker], both
	 * pickers are returned.
	 */
	private List<NumberPicker> fixListViews(ViewGroup vg) {
		List<NumberPicker> npList = new ArrayList<NumberPicker>();
		if (vg != null) {
			for (int i = 0; i < vg.getChildCount(); i++) {
				View v = vg.getChildAt(i);
				if (v instanceof NumberPicker) {
					npList.add((NumberPicker) v);
				} else if (v instanceof LinearLayout) {
					List<NumberPicker> childList = fixListViews((ViewGroup) v);
					if (childList.size() > 0) {
						return childList;
					}
				}
			}
		}
		return npList;
	}

	/**
	 * Returns the first direct EditText child; it returns null when there is none or vg is null,
	 * and nested levels are not searched.
	 */
	private EditText findEditText(ViewGroup vg) {
		EditText et = null;
		if (vg != null) {
			for (int i = 0; i < vg.getChildCount(); i++) {
				View v = vg.getChildAt(i);
				if (v instanceof EditText) {
					return (EditText) v;
				}
			}
		}
		return et;
	}
	
	/**
	 * Collects direct ImageButton children in child order; the list is empty when vg is null.
	 */
	private List<ImageButton> findImageButtons(ViewGroup vg) {
		List<ImageButton> buttons = new ArrayList<ImageButton>();;
		if (vg != null) {
			for (int i = 0; i < vg.getChildCount(); i++) {
				View v = vg.getChildAt(i);
				if (v instanceof ImageButton) {
					buttons.add((ImageButton) v);
				}
			}
		}
		return buttons;
	}

	/**
	 * Receives the combined date and time when the dialog is confirmed.
	 */
	public interface DateCallback {
		public void onDateSelected(Date date);
	}

}
