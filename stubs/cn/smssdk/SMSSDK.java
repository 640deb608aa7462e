// A plain stand-in for the SMS verification service (an outside service with no served library).
// getVerificationCode issues a random four-digit code for the phone number, keeps it and delivers
// it a second later to this device as an incoming-SMS broadcast.
// submitVerificationCode succeeds only with the code issued for that number. Results go to the
// registered handlers on the calling thread.
package cn.smssdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SMSSDK {
	public static final int EVENT_GET_VERIFICATION_CODE = 2;
	public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
	public static final int RESULT_COMPLETE = -1;
	public static final int RESULT_ERROR = 0;

	private static final List<EventHandler> handlers = new ArrayList<EventHandler>();
	private static final Map<String, String> issuedCodes = new HashMap<String, String>();
	private static final SecureRandom random = new SecureRandom();

	/** The device the codes are sent to: the SMS arrives there as an incoming-SMS broadcast. */
	private static Context device;

	/** The app key and secret would identify the app to the service; the stand-in needs neither. */
	public static void initSDK(Context context, String appKey, String appSecret) {
		device = context.getApplicationContext();
	}

	public static synchronized void registerEventHandler(EventHandler handler) {
		if (!handlers.contains(handler)) {
			handlers.add(handler);
		}
	}

	/** Issues a new code for the number (replacing an earlier one) and reports event 2. */
	public static void getVerificationCode(String country, String phone) {
		if (phone == null || phone.trim().length() == 0) {
			report(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, new IllegalArgumentException("no phone number"));
			return;
		}
		String code = String.format("%04d", random.nextInt(10000));
		synchronized (SMSSDK.class) {
			issuedCodes.put(key(country, phone), code);
		}
		report(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, details(country, phone));
		if (device != null) {
			final Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
			sms.putExtra("pdus", new Object[] { deliverPdu("【IU校园】您的验证码是" + code + "，请勿告诉他人。") });
			sms.putExtra("format", "3gpp");
			// The SMS arrives a second later.
			new Handler(Looper.getMainLooper()).postDelayed(() -> device.sendBroadcast(sms), 1000);
		}
	}

	/** A GSM SMS-DELIVER PDU from the service's number, the text in UCS-2. */
	private static byte[] deliverPdu(String text) {
		byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		pdu.write(new byte[] { 0x00, 0x04, 0x08, (byte) 0x81, 0x01, 0x56, 0x09, 0x10, 0x00, 0x08 }, 0, 10);
		pdu.write(new byte[] { 0x41, 0x10, 0x10, 0x00, 0x00, 0x00, 0x00, (byte) body.length }, 0, 8);
		pdu.write(body, 0, body.length);
		return pdu.toByteArray();
	}

	/** Reports event 3: success when the code is the one issued for the number, else a Throwable. */
	public static void submitVerificationCode(String country, String phone, String code) {
		String issued;
		synchronized (SMSSDK.class) {
			issued = issuedCodes.get(key(country, phone));
		}
		if (issued != null && issued.equals(code)) {
			report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, details(country, phone));
		} else {
			report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new IllegalArgumentException(
					issued == null ? "no code was sent to " + phone : "wrong verification code for " + phone));
		}
	}

	private static String key(String country, String phone) {
		return country + " " + (phone == null ? "" : phone.trim());
	}

	private static HashMap<String, Object> details(String country, String phone) {
		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("country", country);
		data.put("phone", phone);
		return data;
	}

	private static void report(int event, int result, Object data) {
		List<EventHandler> targets;
		synchronized (SMSSDK.class) {
			targets = new ArrayList<EventHandler>(handlers);
		}
		for (EventHandler handler : targets) {
			handler.afterEvent(event, result, data);
		}
	}
}
