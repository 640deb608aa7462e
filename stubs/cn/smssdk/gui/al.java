// Part of a plain stand-in for the SMS verification service (an outside service with no served
// library): a receiver for incoming SMS that finds a four-digit verification code in the text and
// hands it to its listener.
package cn.smssdk.gui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class al extends BroadcastReceiver {

	/** Told the code found in an incoming SMS. */
	public interface a_2 {
		void a(String code);
	}

	private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{4}(?!\\d)");

	private a_2 listener;

	public void a(a_2 l) {
		listener = l;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle extras = intent.getExtras();
		if (listener == null || extras == null || !"android.provider.Telephony.SMS_RECEIVED".equals(intent.getAction())) {
			return;
		}
		Object[] pdus = (Object[]) extras.get("pdus");
		if (pdus == null) {
			return;
		}
		String format = extras.getString("format");
		StringBuilder body = new StringBuilder();
		for (Object pdu : pdus) {
			SmsMessage message = SmsMessage.createFromPdu((byte[]) pdu, format);
			if (message != null && message.getMessageBody() != null) {
				body.append(message.getMessageBody());
			}
		}
		Matcher matcher = CODE.matcher(body);
		if (matcher.find()) {
			listener.a(matcher.group());
		}
	}
}
