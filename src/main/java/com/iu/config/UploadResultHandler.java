/*
 * Parses the upload response text. For a succeed status of 1, it notifies the owner's listeners
 * under the upload path with a new AjaxStatus and passes the "data" object to the owner's
 * JsonCallback if one is set. Any other status shows errorMesg in a toast; exceptions are printed
 * and dropped.
 */
package com.iu.config;

import android.widget.Toast;

import com.iu.model.Status;

import org.json.JSONObject;

class UploadResultHandler implements PicUploader.ResultCallback {
	final PicUploader owner;

	UploadResultHandler(PicUploader owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(String result) {
		try {
			JSONObject data = new JSONObject(result);
			Status status = Status.fromJson(data.optJSONObject("status"));
			JSONObject accountMesg = data.optJSONObject("data");

			if (status.succeed == 1) {
				owner.notifyListeners("/Home/UploadFile/uploadPicture", data, new com.androidquery.callback.AjaxStatus());

				if (owner.resultListener != null)
					owner.resultListener.onUploaded(accountMesg);
			} else {
				Toast.makeText(owner.hostContext, status.errorMesg, Toast.LENGTH_LONG).show();
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
