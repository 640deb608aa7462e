/*
 * Lists the classes the user can join and offers a button to create one. The class list is
 * requested once in initView, with neither pull-to-refresh nor load-more. onResponse fills it from
 * the academy-classes reply and shows either the list or a toast when nothing came back.
 */
package com.iu.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ZalteZa.d.ResponseListener;
import com.ZalteZa.photo.StatActivity;
import com.androidquery.callback.AjaxStatus;
import com.external.maxwin.view.XListView;
import com.iu.adapter.RelevantClassAdapter;
import com.iu.compoment.LayoutParamsHelper;
import com.iu.config.ApiPaths;
import com.iu.config.ClassApi;
import com.iu.model.ClassInfo;
import com.iu.model.Status;
import com.iu.tech.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IUGetRelevantClassActivity extends StatActivity implements
		ResponseListener {

	Context context;

	XListView classListView;
	ArrayList<ClassInfo> classes;

	Button leftButton;
	TextView titleView;
	Button rightButton;

	ClassApi classRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.iu_activity_get_relevant_class);
		context = this;

		classRequest = new ClassApi(context);
		classRequest.addResponseListener(this);

		initView();

	}

	private void initView() {

		leftButton = (Button) findViewById(R.id.btn_titlebar_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setBackgroundResource(R.drawable.btn_back_selector);

		leftButton.setOnClickListener(new GetRelevantCloseClickListener(this));

		rightButton = (Button) findViewById(R.id.btn_titlebar_right);
		rightButton.setVisibility(View.VISIBLE);

		LayoutParamsHelper.setRightButtonLayout(context,rightButton);
		
		rightButton.setText("创建班级");
		rightButton.setOnClickListener(new GetRelevantCreateClassClickListener(this));

		titleView = (TextView) findViewById(R.id.text_title);
		titleView.setText("可加入的班级");

		classListView = (XListView) findViewById(R.id.xlv_iugetrelevantclass_class);
		classListView.setPullLoadEnable(false);
		classListView.setPullRefreshEnable(false);

		// The list is created before the request is sent, so onResponse always has a list to
		// append to.
		classes = new ArrayList<ClassInfo>();

		classRequest.fetchClassInfo();
	}

	@Override
	public void onResponse(String url, JSONObject json, AjaxStatus status)
			throws JSONException {

		// Only the academy-classes path is handled; other replies are ignored.
		if (url.endsWith(ApiPaths.academyClassesPath)) {
			if (Status.fromJson(json.optJSONObject("status")).succeed == 1) {

				JSONArray classArray = json.optJSONObject("data")
						.optJSONArray("classes");
				for (int i = 0; i < classArray.length(); i++) {
					JSONObject classObject = classArray.getJSONObject(i);
					ClassInfo classObj = ClassInfo.fromJson(classObject);
					classes.add(classObj);
				}
			}
			// The empty check runs whatever the status, so a failed reply with nothing loaded also
			// shows the toast. For example, succeed = 0 with an empty list gives the toast, while
			// a successful reply of 3 classes sets a new adapter over those 3.
			if (classes.isEmpty()) {
				Toast.makeText(context, "没有可加入的班级", Toast.LENGTH_LONG).show();
			} else {
				RelevantClassAdapter adapter = new RelevantClassAdapter(
						context, classes);
				classListView.setAdapter(adapter);
			}

		}
	}
}
