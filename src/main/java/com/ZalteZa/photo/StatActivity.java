/*
 * Adds com.umeng.a.f calls, passing the activity itself, after BaseActivity's resume and pause
 * steps.
 */
package com.ZalteZa.photo;

public class StatActivity extends BaseActivity {
	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.a.f.b(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.a.f.a(this);
	}
}
