/*
 * Composes and publishes a post in one group, with optional pictures. onCreate reads the group id
 * from the launching intent and connects a GroupManager and a PicUploader to the same onResponse.
 * After a successful picture upload, the returned names are parsed into photoPicker and publish()
 * sends the post for groupId. A successful publish reply closes the screen.
 */
package com.iu.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.iu.model.Status;
import com.iu.config.ApiPaths;
import com.iu.config.GroupManager;
import com.iu.config.PicUploader;
import com.iu.tech.R;
import com.multi.pic.PhotoActivityGridView;

import org.json.JSONException;
import org.json.JSONObject;

public class IUPublishGroupMessageActivity extends com.ZalteZa.photo.PhotoActivity implements com.ZalteZa.d.ResponseListener {

	/**
	 * Intent extra key under which the caller must pass the target group id.
	 */
	public static String 	groupIdExtra = "GROUP_ID";
	int groupId;
	
	Context context;
	
	private GroupManager groupRequest;
	PicUploader uploadHelper;
	
	private Button leftButton;
	private Button rightButton;
	private TextView titleView;

	EditText titleEdit;
	EditText contentEdit;
	
	/**
	 * publish() sends these values as they stand, so they must be set before it is called.
	 */
	String title;
	String content;
	
	/**
	 * Raised by publish() and lowered only when the group publish reply reports success.
	 */
	boolean isPublishing = false;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.iu_activity_publish_group_message);
        
        context = this;
        
        groupRequest = new GroupManager(context);
		groupRequest.addResponseListener(this);
		uploadHelper = new PicUploader(context);
        uploadHelper.addResponseListener(this);
		
		// Requires the intent to carry extras, since getExtras returns null when it has none.
		// Bundle.getInt returns 0 if the key is missing.
		Bundle bundle = this.getIntent().getExtras();
        groupId = bundle.getInt(IUPublishGroupMessageActivity.groupIdExtra);
    	
    	this.initViews();
    }
    
    private void initViews() {
    	
    	leftButton = (Button)this.findViewById(R.id.btn_titlebar_left);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setText("取消");
        leftButton.setOnClickListener(new PublishGroupMessageFinishClickListener(this));
        
        rightButton = (Button)this.findViewById(R.id.btn_titlebar_right);
        rightButton.setTextColor(this.context.getResources().getColorStateList(R.color.btn_title_bar_text_orange_color_selector));
        rightButton.setText("发布");
        rightButton.setOnClickListener(new GroupPublishClickListener(this));
        
        titleView = (TextView)this.findViewById(R.id.text_title);
        titleView.setText("发布帖子");
        
        this.titleEdit = (EditText)this.findViewById(R.id.et_activity_publish_group_message_title);
        this.contentEdit = (EditText)this.findViewById(R.id.et_activity_publish_group_message_content);
        
    	// Sets the inherited picture grid that photoPicker draws its picture names from.
    	this.photoGridView = (PhotoActivityGridView) this.findViewById(R.id.photoActivityGridView_activity_publish_group_message);
    }
    
    public void publish() {
		isPublishing = true;
		// Posts to the group id read in onCreate, using the picture names from the last parsed
		// upload reply.
		groupRequest.publishGroupPost(groupId, title, content, this.photoPicker.picNames);
	}
    
    @Override
    public void onResponse(String methodName, JSONObject response, com.androidquery.callback.AjaxStatus error) throws JSONException {
    	
    	Status status = Status.fromJson(response.optJSONObject("status"));
    	
    	if ( status.succeed == 1 ) {
    		// Once the post succeeds, the flag is cleared and the screen closes. Failed replies
    		// change nothing.
    		if ( methodName.endsWith(ApiPaths.publishGroupMessagePath) ) {

    			isPublishing = false;
    			finish();
    		}
    		else if ( methodName.endsWith("/Home/UploadFile/uploadPicture") ) {
    			
    			// pictures are uploaded, now publish the post with them
    			JSONObject data = response.optJSONObject("data");
    			
    			// Order matters: parsePicNames takes the upload reply before publish() sends the picture names.
    			this.photoPicker.parsePicNames(data);
    			
    			this.publish();
    		}
    	}
    }

    
}
