package com.iu.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;

/**
 * Base for these fragments: holds context and fragment manager for subclasses and reports page
 * start and end by simple class name.
 */
public class BaseFragment extends Fragment {
	protected Context context;
	protected android.support.v4.app.q fragmentManager;
	public BaseFragment() {
		
	}
	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
		com.ZalteZa.d.a_2.a(this);
		context = this.q();
		fragmentManager = this.s();
	}
	@Override
	public void d(Bundle savedInstanceState) {
		super.d(savedInstanceState);
	}
	@Override
	public void I() {
		super.I();
		com.ZalteZa.d.a_2.b(this);
	}
	/**
	 * Empty hook for subclasses to override.
	 */
	public void handleMessage(Message message){
		
		
	}
	// page analytics: start of the page
	@Override
	public void G() {
		super.G();
		com.umeng.a.f.a(this.getClass().getSimpleName());
	}
	// page analytics: end of the page
	@Override
	public void H() {
		super.H();
		com.umeng.a.f.b(this.getClass().getSimpleName());
	}
}
