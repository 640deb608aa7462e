/*
 * Shows the user's to-do items and drives one shared popup with Read, Delete and
 * change-remind-time actions. getView builds a fresh row per position: the first item, while its
 * remind time is still ahead, gets a countdown layout, and the rest get a row with date and
 * days-left text. Tapping a row rebinds the popup's three buttons to that item's message id; the
 * button listeners then reach back into this adapter's popupWindow, context, dataManager and
 * datePickerDialog fields. MessageApi2 replies come back to onResponse, which closes the
 * remind-time dialog after a successful change.
 */
package com.iu.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iu.config.ApiPaths;
import com.iu.config.MessageApi2;
import com.iu.dialog.RemindTimeDialog;
import com.iu.model.MessageTypes;
import com.iu.model.Status;
import com.iu.model.ToDoItem;
import com.iu.tech.R;
import com.iu.util.DateDiff;
import com.iu.util.DateFormatType;
import com.iu.util.DateUtil;
import com.iu.util.DisplayUtil;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter for user's todo tasks.
 */
public class ToDoListAdapter extends BaseAdapter implements com.ZalteZa.d.ResponseListener {

    /**
     * Must be an Activity: initPopup casts it to find the content view, and the listeners start
     * activities and dialogs with it.
     */
    Context context;
    private LayoutInflater inflater;
    private ArrayList<ToDoItem> items;
    /**
     * Package-visible so the confirm and date callbacks can send delete and remind-time requests
     * through it.
     */
    MessageApi2 dataManager;
    /**
     * One popup shared by all rows; bindButtons retargets it to the tapped item before it is
     * shown.
     */
    PopupWindow popupWindow;
    /**
     * Anchor for showAtLocation; the toggle listeners skip showing the popup when it is null.
     */
    View rootView;
    private Button readButton;
    private Button deleteButton;
    private Button changeRemindTimeButton;
    /**
     * Set by RemindTimeClickListener and cleared in onResponse after a successful remind-time
     * change.
     */
    RemindTimeDialog datePickerDialog;

    public ToDoListAdapter(Context context, ArrayList<ToDoItem> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = items;
        dataManager = new MessageApi2(this.context);
        // Registering here routes each MessageApi2 reply to this adapter's onResponse.
        dataManager.addResponseListener(this);
        // Casts context to Activity, so a non-Activity context throws ClassCastException here.
        initPopup();
    }

    private void initPopup() {
        rootView = ((Activity) context).findViewById(android.R.id.content);
        View view = LayoutInflater.from(context).inflate(R.layout.iu_pop_item_to_do_list, null);
        popupWindow = new PopupWindow(view,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
        // A background drawable lets outside touches and back presses dismiss the popup on older
        // Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        deleteButton = (Button) view.findViewById(R.id.btn_pop_item_to_do_list_delete);
        changeRemindTimeButton = (Button) view.findViewById(R.id.btn_pop_item_to_do_list_change_remind_time);
        readButton = (Button) view.findViewById(R.id.btn_pop_item_to_do_list_read);
    }

    /**
     * Replaces all three button listeners with ones carrying messageId, so the popup acts on the
     * last row tapped; call it before showing the popup.
     */
    final void bindButtons(int messageId) {
        readButton.setOnClickListener(new ReadClickListener(this, messageId));
        deleteButton.setOnClickListener(new DeleteClickListener(this, messageId));
        changeRemindTimeButton.setOnClickListener(new RemindTimeClickListener(this, messageId));
    }

    @Override
    public void onResponse(String url, JSONObject json, com.androidquery.callback.AjaxStatus response) throws JSONException {
        try {
            JSONObject jsonStatus = json.optJSONObject("status");
            Status status = Status.fromJson(jsonStatus);
            // Only successful replies are acted on.
            if (status.succeed == 1) {
                // Matched by URL suffix because one listener receives both delete and remind-time
                // replies.
                if (url.endsWith(ApiPaths.changeRemindTimePath)) {
                    // Closes the dialog opened by RemindTimeClickListener and drops the reference.
                    datePickerDialog.cancel();
                    datePickerDialog = null;
                } else if (url.endsWith(ApiPaths.deleteToDoItemPath)) {
                    // Nothing is done after an item is deleted.
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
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
    @SuppressWarnings("deprecation")
    public View getView(int position, View convertView, ViewGroup parent) {
        // Read once so the top-row test compares against a single instant.
        long now = System.currentTimeMillis();
        ToDoItem item = items.get(position);
        // A new row is inflated on every call and convertView is not reused, so each row gets
        // fresh views and listeners.
        View contentView = null;
        // The first item uses the top layout while its remind time is still ahead, the others the normal layout
        if (position == 0 && item.remindTimeStamp > now) {
            contentView = this.inflater.inflate(R.layout.iu_item_to_do_list_top, null);
            TextView dayTextView = (TextView) contentView.findViewById(R.id.tv_item_to_do_list_top_left_day);
            TextView hourTextView = (TextView) contentView.findViewById(R.id.tv_item_to_do_list_top_left_hour);
            TextView titleTextView = (TextView) contentView.findViewById(R.id.tv_item_to_do_list_top_title);
            ImageView typeImageView = (ImageView) contentView.findViewById(R.id.img_item_to_do_list_top_type);
            View frame = contentView.findViewById(R.id.frame_item_to_do_list_top);
            titleTextView.setText(item.title);
            typeImageView.setImageResource(MessageTypes.getTypeIcon(item.typeId));

            //Set DayTextView and HourTextView width dynamically
            int adjust = DisplayUtil.dipToPx(context, 38);
            int h = DisplayUtil.dipToPx(context, 60);
            int width = DisplayUtil.dipToPx(context, 30);
            int remainHours = DateDiff.remainingHours(item.remindTime);
            String hourText = new StringBuilder(String.valueOf(remainHours)).toString();
            // Pads one digit to two: 5 hours shows as "05".
            if (hourText.length() == 1) {
                hourText = "0" + hourText;
            }
            hourTextView.setText(hourText);
            // Width grows 30 dp per character beyond the first: "05" gives 38 + 30 × 1 = 68 dp,
            // converted to pixels.
            hourTextView.setLayoutParams(new LinearLayout.LayoutParams(adjust + width * (hourText.length() - 1), h));

            int remainDays = DateDiff.daysUntil(item.remindTime);
            dayTextView.setText(new StringBuilder(String.valueOf(remainDays)).toString());
            // Uses the day text's own length: 3 days gives 38 dp wide, 12 days gives 38 + 30 = 68
            // dp.
            dayTextView.setLayoutParams(new LinearLayout.LayoutParams(adjust + width * (dayTextView.length() - 1), h));

            // The top row uses the plain toggle, so its popup opens whatever its note holds.
            frame.setOnClickListener(new ToggleDetailPopupClickListener(this, item));
        } else {
            contentView = this.inflater.inflate(R.layout.iu_item_to_do_list, null);
            TextView remindTimeTextView = (TextView) contentView.findViewById(R.id.tv_item_to_do_list_remind_time);
            TextView timeLeftTextView = (TextView) contentView.findViewById(R.id.tv_item_to_do_list_time_left);
            TextView titleTextView = (TextView) contentView.findViewById(R.id.tv_item_to_do_list_title);
            TextView displayNameTextView = (TextView) contentView.findViewById(R.id.tv_item_to_do_list_display_name);
            ImageView typeImageView = (ImageView) contentView.findViewById(R.id.img_item_to_do_list_type);
            View frame = contentView.findViewById(R.id.frame_item_to_do_list);
            // note and extra are computed once and cached on the item, so later redraws reuse them
            // even after the day changes.
            if (item.note == null || item.extra == null) {
                int remainDays = DateDiff.calendarDaysUntil(item.remindTime);
                // For example 2 days ahead gives "2天", 0 gives "今天" (today), and a negative count
                // gives "过期" (expired).
                if (remainDays > 0) {
                    item.note = new StringBuilder(String.valueOf(remainDays)).append("天").toString();
                } else if (remainDays == 0) {
                    item.note = "今天";
                } else {
                    // ToggleExpiredPopupClickListener compares against this exact string to block
                    // the popup.
                    item.note = "过期";
                }

                Date date = new Date();
                Date remindTime = DateUtil.parseDate(item.remindTime);
                // The year is left out of the text only when the remind time falls in the current
                // year; getYear is deprecated, hence the suppression.
                if (date.getYear() == remindTime.getYear()) {
                    item.extra = DateUtil.formatDate(remindTime, DateFormatType.MM_DD_HH_MM);
                } else {
                    item.extra = DateUtil.formatDate(remindTime, DateFormatType.YYYY_MM_DD);
                }
            }
            remindTimeTextView.setText(item.extra);
            timeLeftTextView.setText(item.note);
            titleTextView.setText(item.title);
            displayNameTextView.setText(item.publisherDisplayName);
            // Normal rows use the expired-aware toggle, which reads the note set above.
            frame.setOnClickListener(new ToggleExpiredPopupClickListener(this, item));

            int imgRes = MessageTypes.getTypeIcon(item.typeId);
            // A 0 result gets an empty drawable rather than being passed to setImageResource.
            if (imgRes == 0) {
                typeImageView.setImageDrawable(new BitmapDrawable());
            } else {
                typeImageView.setImageResource(imgRes);
            }
        }
        return contentView;
    }

}
