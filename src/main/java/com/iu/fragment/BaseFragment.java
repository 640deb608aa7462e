/*
 * Base class for this package's fragments. onCreate records the instance in ActivityStack and
 * caches the hosting activity and its fragment manager, and onDestroy removes the instance again.
 * onResume and onPause hand the runtime class's simple name to a pair of calls.
 */
package com.iu.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
	protected Context context;
	protected android.support.v4.app.FragmentManager fragmentManager;
	public BaseFragment() {
		
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		com.ZalteZa.d.ActivityStack.addFragment(this);
		context = this.getActivity();
		fragmentManager = this.getFragmentManager();
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		com.ZalteZa.d.ActivityStack.removeFragment(this);
	}
	/**
	 * Does nothing here, so any Message passed in is ignored unless a subclass overrides this
	 * method.
	 */
	public void handleMessage(Message message){
		
		
	}
	// page analytics: start of the page
	@Override
	public void onResume() {
		super.onResume();
		// getClass() gives the runtime subclass, so the name passed is, for example,
		// IUPublishFragment rather than BaseFragment. onPause passes the same string.
		com.umeng.a.f.a(this.getClass().getSimpleName());
	}
	// page analytics: end of the page
	@Override
	public void onPause() {
		super.onPause();
		com.umeng.a.f.b(this.getClass().getSimpleName());
	}
}
