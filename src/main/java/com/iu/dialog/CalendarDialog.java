/*
 * Shows a month calendar in a dialog and reports one picked date. Tapping a day stores it in
 * selectedDate through CalendarItemClickListener, and the arrow buttons call the calendar's month
 * methods and put the text they return in centerLabel. Confirm passes selectedDate to dateListener
 * before cancelling.
 */
package com.iu.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.iu.compoment.CalendarView;
import com.iu.tech.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 日历弹出框
 *
 */
public class CalendarDialog extends BaseDialog {

    private View view;
    CalendarView calendar;
    /**
     * Package-visible so the listener classes can write and read it; it starts at the current
     * time, so confirming without tapping a day reports now.
     */
    Date selectedDate;
    TextView centerLabel;
    private ImageButton prevButton;
    private ImageButton nextButton;
    private Context hostContext;
    /**
     * Optional; while it is null, confirm only closes the dialog.
     */
    DateSelectListener dateListener;

    public CalendarDialog(Context context) {
        super(context);
        hostContext = context;
        selectedDate = new Date();
        setContentLayout(R.layout.iu_calendar_view);
        view = getContentView();
        setTitle("请选择作业提交时间");
        selectedDate = Calendar.getInstance().getTime();

        calendar = (CalendarView) this.findViewById(R.id.calendar);
        calendar.setOnItemClickListener(new CalendarItemClickListener(this));
        centerLabel = (TextView) this.findViewById(R.id.calendarCenter);
        // The label is seeded from the calendar's own text so it is filled before any arrow is
        // pressed.
        centerLabel.setText(calendar.getYearAndmonth());
        prevButton = (ImageButton) view.findViewById(R.id.calendarLeft);
        prevButton.setOnClickListener(new CalendarPrevClickListener(this));
        nextButton = (ImageButton) view.findViewById(R.id.calendarRight);
        nextButton.setOnClickListener(new CalendarNextClickListener(this));

        setConfirmListener(new CalendarConfirmListener(this));
        setCancelListener(new CalendarCancelListener(this));
    }

    public interface DateSelectListener {
        public void onDateSelected(Date date);
    }

    public void setDateListener(DateSelectListener dateListener) {
        this.dateListener = dateListener;
    }

    /**
     * 显示对话框
     */
    @Override
    public void show() {
        super.show();
    }
}
