/*
 * Shows an HTML introduction in an AnnWebView that is created in code and added to a LinearLayout
 * container. The text arrives through the constructor and is kept in the arguments bundle, which
 * onActivityCreated reads back before initViews loads it. onDestroy detaches and destroys the web
 * view.
 */
package com.iu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.iu.compoment.AnnWebView;
import com.iu.tech.R;

public class UserIntroFragment extends BaseFragment{
	private LinearLayout container;
	private AnnWebView webView;
	private String intro;
	/**
	 * Puts intro into the arguments too, since an instance built through the empty constructor
	 * only gets it from there.
	 */
	public UserIntroFragment(String intro){
		this.intro = intro;
		Bundle arguments = new Bundle();
		arguments.putString("intro", intro);
		setArguments(arguments);
	}
	/**
	 * Used by the system when it builds the fragment again; intro then comes from the arguments.
	 */
	public UserIntroFragment(){
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.iu_fragment_user_intro, container,false);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getArguments() returns null for an instance that was never given arguments.
		intro = getArguments().getString("intro");
		this.initViews();
	}
	private void initViews(){
		container = (LinearLayout)getView().findViewById(R.id.contain_fragment_user_info);
		// Uses the context that BaseFragment cached from getActivity() in onCreate.
		webView = new AnnWebView(context);
		webView.loadHtml(intro);
		webView.setBackgroundColor(context.getResources().getColor(R.color.color_white));
		container.addView(webView);
	}
	public WebView getWebView(){
		return this.webView;
	}
	@Override
	public void onDestroy() {
		// Null until initViews has run. When it is set, the view is removed from its container
		// before destroy() is called, and then the fragment's own onDestroy runs.
		if(webView!=null){
			container.removeAllViews();
			webView.removeAllViews();
			webView.destroy();
		}
		super.onDestroy();
	}
}
