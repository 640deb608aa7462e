package com.iu.compoment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * Month grid built in code: a row of weekday names (Sunday first) and up to six weeks of days.
 * Tapping a day marks it and hands the listener that day at 00:00. The month shown is changed with
 * previousMonth/nextMonth, which return the new title.
 */
public class CalendarView extends LinearLayout {

	public interface ItemClickListener {
		void onDateSelected(Date date);
	}

	/**
	 * Same callback as ItemClickListener, under the name RemindTimeDialog uses.
	 */
	public interface OnDateSelectedListener extends ItemClickListener {
	}

	private static final String[] WEEK_DAYS = new String[] { "日", "一", "二", "三", "四", "五", "六" };
	private static final int COLOR_TEXT = Color.parseColor("#333333");
	private static final int COLOR_WEEK = Color.parseColor("#999999");
	private static final int COLOR_ACCENT = Color.parseColor("#FF8800");

	/** The first day of the month shown. */
	private final Calendar shownMonth = Calendar.getInstance();
	private Calendar selectedDay;
	private ItemClickListener itemClickListener;
	private final LinearLayout[] weekRows = new LinearLayout[6];
	private final TextView[] dayCells = new TextView[42];

	public CalendarView(Context context) {
		super(context);
		init();
	}

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOrientation(VERTICAL);
		int cellHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());

		LinearLayout header = new LinearLayout(getContext());
		for (String name : WEEK_DAYS) {
			TextView label = newCell();
			label.setText(name);
			label.setTextColor(COLOR_WEEK);
			header.addView(label, new LayoutParams(0, cellHeight, 1));
		}
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		for (int row = 0; row < weekRows.length; row++) {
			LinearLayout week = new LinearLayout(getContext());
			for (int col = 0; col < 7; col++) {
				TextView cell = newCell();
				cell.setOnClickListener(new DayClickListener());
				dayCells[row * 7 + col] = cell;
				week.addView(cell, new LayoutParams(0, cellHeight, 1));
			}
			weekRows[row] = week;
			addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}

		shownMonth.set(Calendar.DAY_OF_MONTH, 1);
		clearTime(shownMonth);
		render();
	}

	public void setOnItemClickListener(ItemClickListener listener) {
		itemClickListener = listener;
	}

	/**
	 * Title of the month shown, e.g. "2024年5月".
	 */
	public String getYearAndmonth() {
		return shownMonth.get(Calendar.YEAR) + "年" + (shownMonth.get(Calendar.MONTH) + 1) + "月";
	}

	public String nextMonth() {
		shownMonth.add(Calendar.MONTH, 1);
		render();
		return getYearAndmonth();
	}

	public String previousMonth() {
		shownMonth.add(Calendar.MONTH, -1);
		render();
		return getYearAndmonth();
	}

	private TextView newCell() {
		TextView cell = new TextView(getContext());
		cell.setGravity(Gravity.CENTER);
		cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		return cell;
	}

	/**
	 * Fills the cells for the month shown. Cells outside the month stay empty and inert; weeks
	 * without a day of the month are hidden.
	 */
	private void render() {
		int offset = shownMonth.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		int days = shownMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
		Calendar today = Calendar.getInstance();
		for (int i = 0; i < dayCells.length; i++) {
			TextView cell = dayCells[i];
			int day = i - offset + 1;
			if (day < 1 || day > days) {
				cell.setText("");
				cell.setTag(null);
				cell.setClickable(false);
				cell.setBackgroundColor(Color.TRANSPARENT);
				continue;
			}
			cell.setText(String.valueOf(day));
			cell.setTag(Integer.valueOf(day));
			cell.setClickable(true);
			if (isShownDay(selectedDay, day)) {
				cell.setBackgroundColor(COLOR_ACCENT);
				cell.setTextColor(Color.WHITE);
			} else {
				cell.setBackgroundColor(Color.TRANSPARENT);
				cell.setTextColor(isShownDay(today, day) ? COLOR_ACCENT : COLOR_TEXT);
			}
			cell.setTypeface(null, isShownDay(today, day) ? Typeface.BOLD : Typeface.NORMAL);
		}
		for (int row = 0; row < weekRows.length; row++) {
			weekRows[row].setVisibility(row * 7 - offset + 1 <= days ? VISIBLE : GONE);
		}
	}

	private boolean isShownDay(Calendar calendar, int day) {
		return calendar != null && calendar.get(Calendar.YEAR) == shownMonth.get(Calendar.YEAR)
				&& calendar.get(Calendar.MONTH) == shownMonth.get(Calendar.MONTH)
				&& calendar.get(Calendar.DAY_OF_MONTH) == day;
	}

	private static void clearTime(Calendar calendar) {
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
	}

	private class DayClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			Object tag = v.getTag();
			if (tag == null) {
				return;
			}
			selectedDay = (Calendar) shownMonth.clone();
			selectedDay.set(Calendar.DAY_OF_MONTH, ((Integer) tag).intValue());
			render();
			if (itemClickListener != null) {
				// A fresh Date each time: the listener may change its time fields.
				itemClickListener.onDateSelected(selectedDay.getTime());
			}
		}
	}
}
