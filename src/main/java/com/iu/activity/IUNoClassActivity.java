/*
 * Shows a single class message in a two-page pager, using the same message on both pages. Two
 * request helpers report to the same onResponse. The class request runs first and returns a
 * message id. That id is passed to the message request, and its reply is parsed into a MessageItem
 * that is added to both fragments. Tabs and the back button are wired up in initViews before any
 * request is sent.
 */
package com.iu.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import com.iu.adapter.IUMessageOutsideAdapter;
import com.iu.compoment.ScrollViewAndJazzyViewPager;
import com.iu.model.Status;
import com.iu.fragment.NoClassFragment;
import com.iu.config.ApiPaths;
import com.iu.config.ClassApi;
import com.iu.config.MessageApi;
import com.iu.tech.R;

import org.json.JSONException;
import org.json.JSONObject;

public class IUNoClassActivity extends com.ZalteZa.photo.PhotoFragment implements com.ZalteZa.d.ResponseListener {


    private MessageApi requestHelper;
    private ClassApi classRequestHelper;

    ScrollViewAndJazzyViewPager viewPager;
    private Button pageLeftButton;
    private Button pageRightButton;	

	private RadioButton noticeTab;
	private RadioButton memberTab;
	
	private NoClassFragment noticeFragment;
	private NoClassFragment memberFragment;
	

	private IUMessageOutsideAdapter.MessageItem selectedMessage;
	
	private Context context;
	
	private int currentTab;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iu_activity_class);
        
        context = this;
        
        requestHelper = new MessageApi(context);
        requestHelper.addResponseListener(this);
        
        classRequestHelper = new ClassApi(context);
		classRequestHelper.addResponseListener(this);
        
        this.initViews();
        
        // the reply carries the id of the message to show
        classRequestHelper.loadContent();
        
    }
    
    private void initViews() {
    	noticeFragment = new NoClassFragment();
		memberFragment = new NoClassFragment();
		
		viewPager = (ScrollViewAndJazzyViewPager) findViewById(R.id.svajvp_iuclassmemberactivity);
    	viewPager.setCurrentPage(1);
    	viewPager.setPagingEnabled(true);
    	viewPager.hideButtonBar();
    	viewPager.setSmallestCountOfButton(2);
    	viewPager.addPage("班级信息", noticeFragment);
    	viewPager.addPage("班级成员", memberFragment);
    	// The pager takes this screen as its adapter, after both pages are added.
    	viewPager.setAdapter(this);
    	
        noticeTab = (RadioButton)this.findViewById(R.id.btn_titlebar_page_one);
        noticeTab.setText("通知");
        // Android's setOnClickListener makes a view clickable, so the listener set on this tab
        // further down makes it respond to taps again.
        noticeTab.setClickable(false);

        memberTab = (RadioButton)this.findViewById(R.id.btn_titlebar_page_two);
        memberTab.setText("成员");
        memberTab.setOnClickListener(new NoClassPageResetClickListener(this));
        
        this.noticeTab.setOnClickListener(new NoClassPageResetSecondClickListener(this));

        pageLeftButton = (Button)this.findViewById(R.id.btn_titlebar_page_left);
        pageLeftButton.setVisibility(View.VISIBLE);
        pageLeftButton.setBackgroundResource(R.drawable.btn_back_selector);
        pageLeftButton.setOnClickListener(new NoClassFinishClickListener(this));

        pageRightButton = (Button)this.findViewById(R.id.btn_titlebar_page_right);
        pageRightButton.setVisibility(View.INVISIBLE);
    }
    
    @Override
    public void onResponse(String methodName, JSONObject response, com.androidquery.callback.AjaxStatus error) throws JSONException {

    	// The catch-all also takes JSONException and null-pointer failures from missing "data"
    	// objects. As a result, a malformed reply is only printed and never thrown to the caller.
    	try {

    		Status status = Status.fromJson(response.optJSONObject("status"));

    		if (status.succeed == 1) {

    			if (methodName.endsWith(ApiPaths.shortMessagePath)) {
					
					JSONObject dataJson = response.optJSONObject("data");
					JSONObject messageJson = dataJson.optJSONObject("message");
					
					IUMessageOutsideAdapter.MessageItem item = new IUMessageOutsideAdapter.MessageItem(messageJson);
					
					// The same item instance is handed to both fragments, so both pages show the
					// one loaded message.
					this.noticeFragment.addMessage(item);
					this.memberFragment.addMessage(item);
					
				}
    			else if (methodName.endsWith(ApiPaths.defaultClassMessageIdPath)) {

					JSONObject dataJson = response.optJSONObject("data");
					// optInt gives 0 when "message_id" is absent, and that 0 is still passed on to
					// loadMessageInfo.
					int messageId = dataJson.optInt("message_id");

					// Second stage of the chain: the reply to this request comes back through the
					// shortMessagePath branch above.
					requestHelper.loadMessageInfo(messageId);
				}
    			
    		}

    	} catch (Exception e) {
    		e.printStackTrace();
    	}


    }
}
