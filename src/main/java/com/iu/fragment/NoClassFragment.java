/*
 * Screen shown when the user has no class. A join button opens IUGetRelevantClassActivity, and
 * addMessage renders single messages straight into a LinearLayout instead of a list. Each
 * addMessage call builds a new one-item adapter and adds the row it produces, so rows accumulate
 * while the adapter field keeps only the newest adapter.
 */
package com.iu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.iu.adapter.IUMessageOutsideAdapter;
import com.iu.adapter.IUMessageOutsideAdapter.MessageItem;
import com.iu.tech.R;

import java.util.ArrayList;

public class NoClassFragment extends BaseFragment{
	private LinearLayout container;
	private Button joinButton;
	private IUMessageOutsideAdapter adapter;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.iu_fragment_no_class, null);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		context = this.getActivity();
		initViews();
	}
	private void initViews(){
		container = (LinearLayout)this.getView().findViewById(R.id.contain_fragment_no_class);
		joinButton = (Button)this.getView().findViewById(R.id.btn_fragment_no_class_join);
		joinButton.setOnClickListener(new JoinClassClickListener(this));
	}
	/**
	 * Call only after onActivityCreated: it needs getView() and the container that initViews looks
	 * up.
	 */
	public void addMessage(MessageItem message){
		ArrayList<MessageItem> messages = new ArrayList<MessageItem>();
		messages.add(message);
		adapter = new IUMessageOutsideAdapter(context, messages, IUMessageOutsideAdapter.MODE_FORWARD, false,this.getView());
		// getView(0, null, null) has the adapter build a new row for its only item with no
		// recycled view and no parent, and that row is added to the container directly.
		container.addView(adapter.getView(0, null, null));
	}

	/**
	 * The list's adapter was built with this view and registered itself on the bus; it goes with it.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		de.greenrobot.event.EventBus.getDefault().unregister(adapter);
	}
}
