/*
 * Dialog that verifies a student account, with the dialog itself registered as the AccountService
 * response listener. onCreate shows a progress message and calls requestCheckCode, which sends the
 * request and shows a loading animation on the check-code image. A successful reply on the captcha
 * path closes the progress message and decides whether the check-code frame appears; if it does,
 * the cookie is stored and the captcha image is loaded. A successful reply on the check path
 * closes the dialog. Confirm, cancel and image taps go to LoginConfirmListener,
 * LoginCancelListener and LoginDialogClickListener.
 */
package com.iu.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ZalteZa.view.WebImageView;
import com.iu.config.AccountService;
import com.iu.config.ApiPaths;
import com.iu.model.Account;
import com.iu.model.Status;
import com.iu.tech.R;

import org.json.JSONException;
import org.json.JSONObject;

public class EducationCheckDialog extends BaseDialog implements
		com.ZalteZa.d.ResponseListener {

	EditText studentIdInput;
	EditText passwordInput;
	EditText checkCodeInput;

	private WebImageView checkCodeImage;
	private View checkCodeFrame;
	private ProgressDialog loadingDialog;

	/**
	 * Stays null until the captcha-path reply arrives, then becomes true or false.
	 */
	Boolean hasCheckCode = null;
	String cookie;
	private String checkCodeUrl;

	Context context;

	AccountService loginRequest;
	private Account accountStore;
	private AnimationDrawable loadingAnimation;

	public EducationCheckDialog(Context context) {
		super(context);
		this.context = context;
		
		loginRequest = new AccountService(this.context);
		loginRequest.addResponseListener(this);
		
		// Read once here: requestCheckCode sends its univsId, and the check-path reply reads its
		// classId.
		accountStore=Account.getCurrent(this.context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.iu_dg_es_check);
		setTitle("教务验证");
		studentIdInput = (EditText) findViewById(R.id.et_dg_es_check_stid);
		
		passwordInput = (EditText) findViewById(R.id.et_dg_es_check_stpd);
		checkCodeInput = (EditText) findViewById(R.id.et_dg_es_check_checkcode);

		checkCodeImage = (WebImageView) findViewById(R.id.img_dg_es_check_checkcode);
		checkCodeImage.setOnClickListener(new LoginDialogClickListener(this));

		checkCodeFrame = findViewById(R.id.frame_dg_es_check_checkcode);
		// Hidden until a reply says a check code is required.
		checkCodeFrame.setVisibility(View.GONE);

		loadingDialog = new ProgressDialog(context);
		loadingDialog.setMessage("正在查看是否需要验证码...");
		loadingDialog.show();

		// This must come after the views above are found, because requestCheckCode starts the
		// animation on checkCodeImage.
		requestCheckCode();

		setConfirmListener(new LoginConfirmListener(this));

		setCancelListener(new LoginCancelListener(this));
	}
	
	/**
	 * The loading resource is set as the image and then cast back from getDrawable, so that
	 * resource must inflate to an AnimationDrawable.
	 */
	private void startLoadingAnimation() {
		checkCodeImage.setImageResource(R.anim.loading_animation);
		loadingAnimation = (AnimationDrawable) checkCodeImage.getDrawable();
		loadingAnimation.start();
	}

	/**
	 * Re-enables the clicks that requestCheckCode turned off, so the image can be tapped to ask
	 * again.
	 */
	private void stopLoadingAnimation() {
		if (loadingAnimation != null && loadingAnimation.isRunning()) {
			loadingAnimation.stop();
		}
		checkCodeImage.setClickable(true);
	}

	/**
	 * Sends the request for the account's university, then makes the image unclickable until
	 * stopLoadingAnimation restores it, so taps during a pending request do nothing.
	 */
	final void requestCheckCode() {

		loginRequest.loadAcademies(accountStore.univsId);
		startLoadingAnimation();
		checkCodeImage.setClickable(false);
	}

	@Override
	public void onResponse(String url, JSONObject jsonData, com.androidquery.callback.AjaxStatus response)
			throws JSONException {
		// Only replies with succeed == 1 are handled; any other reply changes nothing here.
		Status status = Status.fromJson(jsonData.optJSONObject("status"));
		if (status.succeed == 1) {
			JSONObject jData = jsonData.optJSONObject("data");
			if (url.endsWith(ApiPaths.esCookieCaptchaPath)) {
				
				// A hasCheckcode value of 1 means a code is needed; any other value, or a missing
				// key, gives false because optInt defaults to 0.
				hasCheckCode = jData.optInt("hasCheckcode") == 1; 
				loadingDialog.dismiss();
				if (hasCheckCode) {
					checkCodeFrame.setVisibility(View.VISIBLE);
					stopLoadingAnimation();
					cookie = jData.optString("cookie");
					
					checkCodeUrl = jData.optString("checkcodePictureUrl");
					checkCodeImage.loadImage(context, checkCodeUrl, R.drawable.iu_icon_checkcode_loading);
				}
				
			}
			else if (url.endsWith(ApiPaths.esCheckPath)) {
				// Any successful response on esCheckPath closes the dialog; a student it placed in no
				// class is offered to join or create one.
				this.cancel();
				if (accountStore.classId == 0) new NoClassDialog(context).show();
			}
		}
		
	}
}
