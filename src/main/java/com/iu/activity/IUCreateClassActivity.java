/*
 * Form for creating a class: two length-limited fields and a submit button whose listener gets
 * this activity. ClassApi reports back through onResponse. When the server confirms creation, the
 * form closes and the class screen opens.
 */
package com.iu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ZalteZa.d.ResponseListener;
import com.ZalteZa.photo.StatActivity;
import com.androidquery.callback.AjaxStatus;
import com.iu.config.ApiPaths;
import com.iu.config.ClassApi;
import com.iu.model.Status;
import com.iu.tech.R;

import org.json.JSONException;
import org.json.JSONObject;

public class IUCreateClassActivity extends StatActivity implements
		ResponseListener {

	Context context;
	EditText classNameEdit;
	EditText classIntroEdit;
	private Button confirmButton;
	private Button leftButton; 
	private Button rightButton;
	private TextView titleView;

	ClassApi classRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.iu_activity_create_class);

		context = this;

		classRequest = new ClassApi(context);
		classRequest.addResponseListener(this);

		initView();
	}

	private void initView() {

		leftButton = (Button) findViewById(R.id.btn_titlebar_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setBackgroundResource(R.drawable.btn_back_selector);
		leftButton.setOnClickListener(new CreateClassCloseClickListener(this));

		rightButton = (Button) findViewById(R.id.btn_titlebar_right);
		rightButton.setVisibility(View.INVISIBLE);

		titleView = (TextView) findViewById(R.id.text_title);
		titleView.setText("创建班级");

		classNameEdit = (EditText) findViewById(R.id.et_create_class_classname);
		// Input is capped at 32 characters for the name and 200 for the introduction; the filter
		// cuts longer pasted text to the limit.
		classNameEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				32) });
		
		classIntroEdit = (EditText) findViewById(R.id.et_create_class_clsintro);
		classIntroEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				200) });
		
		confirmButton = (Button) findViewById(R.id.btn_create_class_confirm);
		confirmButton.setOnClickListener(new CreateClassSubmitClickListener(this));
	}

	@Override
	public void onResponse(String url, JSONObject json, AjaxStatus status)
			throws JSONException {
		try {
			// Only a succeed value of 1 on the create-class path acts; any other status or path
			// leaves the form open.
			if (Status.fromJson(json.optJSONObject("status")).succeed == 1) {

				if (url.endsWith(ApiPaths.createClassPath)) {

					// finish() only schedules this activity's removal, so the context is still
					// usable for startActivity on the next lines. The form is then no longer on
					// the back stack behind the class screen.
					finish();

					Intent it = new Intent(context, IUClassActivity.class);
					context.startActivity(it);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
