// A plain stand-in for the SMS verification service (an outside service with no served library).
// No SMS is sent: getVerificationCode issues a random four-digit code for the phone number and
// keeps it; lastCode(phone) reads it, as the text of the SMS would (tests and the start command
// use it). submitVerificationCode succeeds only with the code issued for that number. Results go
// to the registered handlers on the calling thread.
package cn.smssdk;

import android.content.Context;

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
	private static final Map<String, String> lastCodes = new HashMap<String, String>();
	private static final SecureRandom random = new SecureRandom();

	/** The app key and secret would identify the app to the service; the stand-in needs neither. */
	public static void initSDK(Context context, String appKey, String appSecret) {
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
			lastCodes.put(phone.trim(), code);
		}
		report(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, details(country, phone));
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

	/** The code last issued for the number, or null if none was. */
	public static synchronized String lastCode(String phone) {
		return phone == null ? null : lastCodes.get(phone.trim());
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
