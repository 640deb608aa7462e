package com.iu.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.Button;
import android.widget.TextView;

import com.ZalteZa.photo.StatActivity;
import com.external.activeandroid.ActiveAndroid;
import com.external.activeandroid.query.Delete;
import com.external.activeandroid.query.Select;
import com.iu.model.ToDoItem;
import com.iu.tech.R;

public class IUAlarmActivity extends StatActivity {

	/**
	 * Extra key under which the alarm id is passed; getInt yields 0 when the key is absent.
	 */
	public static String ALARM_ID_KEY = "ALARM_ID";

	private int alarmId;
	private TextView titleView;
	private TextView contentView;
	private Button confirmButton;
	private Button readMessageButton;

	Context context = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.iu_activity_alarm);
		context = this;

		Bundle bundle = getIntent().getExtras();
		alarmId = bundle.getInt(ALARM_ID_KEY);

		ToDoItem todoItem = null;

		// Read the alarm entry and remove every row for this alarm in one transaction
		ActiveAndroid.beginTransaction();
		// The delete removes all rows for the id, not only the one read, and it runs even when the
		// select finds nothing; the transaction makes both steps commit or roll back together.
		try {
			todoItem = new Select().from(ToDoItem.class)
					.where("alarm_id = ? and alarm_event = 1", alarmId)
					.executeSingle();
			new Delete().from(ToDoItem.class).where("alarm_id = ?", alarmId)
					.execute();
			ActiveAndroid.setTransactionSuccessful();
		} finally {
			ActiveAndroid.endTransaction();
		}

		if (todoItem == null) {
			finish();
			return;
		}

		titleView = (TextView) findViewById(R.id.tv_alarm_title);
		contentView = (TextView) findViewById(R.id.tv_alarm_content);
		contentView.setText(todoItem.title);

		Vibrator vibrator = ((Vibrator) context
				.getSystemService(Context.VIBRATOR_SERVICE));
		// Android reads the pattern as alternating off/on durations, starting with off. That gives
		// nine pairs of an 800 ms pause then a 400 ms buzz, about 10.8 s in all. The -1 plays it
		// once without repeating.
		long[] vibration = { 800, 400, 800, 400, 800, 400, 800, 400, 800, 400,
				800, 400, 800, 400, 800, 400, 800, 400 };
		vibrator.vibrate(vibration, -1);

		confirmButton = (Button) findViewById(R.id.btn_alarm_confirm);
		confirmButton.setOnClickListener(new AlarmStopListener(this, vibrator));

		int messageId = todoItem.messageId;
		readMessageButton = (Button) findViewById(R.id.btn_alarm_read_message);
		readMessageButton
				.setOnClickListener(new AlarmOpenMessageListener(this,
						messageId));
	}
}
