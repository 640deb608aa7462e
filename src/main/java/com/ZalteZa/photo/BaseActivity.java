/*
 * Base screen class. Create, start, resume, pause, stop and destroy are each reported to
 * ActivityJumper after the framework's own step. Resume and pause also go to JPushInterface and to
 * com.umeng.a.f with the concrete class's simple name. Every instance gets a Handler whose
 * callback is itself, slide animations on starting and finishing, and one listener slot that is
 * handed activity results.
 */
package com.ZalteZa.photo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.ZalteZa.BaseApplication;
import com.ZalteZa.core.ActivityJumper;
import com.ZalteZa.core.DataEvent;
import com.iu.tech.R;

import org.json.JSONException;

@SuppressLint("NewApi")
public class BaseActivity extends Activity implements Handler.Callback {
	public Handler handler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created here so its callback is this activity; the field is null until onCreate runs.
		handler = new Handler(this);
		ActivityJumper.onCreate(this);
	}
	
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Runs after super has set the layout, so the helper is called with the content already in
		// place.
		getApp().getContentViewHelper().onContentViewSet(this);
	}

	public void onHandlerMessage(Message msg){
		
	}

	public BaseApplication getApp() {
		return (BaseApplication)getApplication();
	}

	
	@Override
	protected void onStart() {
		super.onStart();
		ActivityJumper.onStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityJumper.onStop(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
		com.umeng.a.f.a(getClass().getSimpleName());
		ActivityJumper.onResume(this);
	};

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
		com.umeng.a.f.b(getClass().getSimpleName());
		ActivityJumper.onPause(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityJumper.onDestroy(this);
	}

	
	public void onDataEvent(DataEvent dataEvent) throws JSONException {
		switch (dataEvent.type) {
		default:
			break;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
        // Returning false leaves every message unconsumed, so a subclass that wants messages must
        // override this.
        return false;
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		// The transition is set right after the start, which is when overridePendingTransition
		// takes effect.
		overridePendingTransition(R.anim.push_right_in,
				R.anim.push_right_out);
	}
	
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}
	
	/**
	 * A single slot: setOnActivityResultListener replaces any earlier listener, and null means
	 * results get no further handling here.
	 */
	private OnActivityResultListener listener;

	public interface OnActivityResultListener {
		void onActivityResult2(int requestCode, int resultCode, Intent data);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (listener != null) {
			listener.onActivityResult2(requestCode, resultCode, data);
		}
	}

	public void setOnActivityResultListener(OnActivityResultListener listener) {
		this.listener = listener;
	}

}
