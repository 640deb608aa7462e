// Part of a plain stand-in for the SMS verification service (an outside service with no served
// library): told the outcome of each request made through SMSSDK.
package cn.smssdk;

public class EventHandler {
	/**
	 * @param event  SMSSDK.EVENT_GET_VERIFICATION_CODE or SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE
	 * @param result SMSSDK.RESULT_COMPLETE (-1) on success, SMSSDK.RESULT_ERROR (0) on failure
	 * @param data   on failure the Throwable that says why; on success the request's details
	 */
	public void afterEvent(int event, int result, Object data) {
	}
}
