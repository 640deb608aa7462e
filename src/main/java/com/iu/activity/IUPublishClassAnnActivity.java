/*
 * Composes and publishes a class notice with optional pictures. ClassApi and PicUploader both
 * report to the same onResponse. When a picture-upload reply arrives, the returned picture names
 * are parsed into photoPicker and publish() sends the title, content and those names. The reply to
 * the publish request finishes the screen.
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
import com.iu.config.ClassApi;
import com.iu.config.PicUploader;
import com.iu.tech.R;
import com.multi.pic.PhotoActivityGridView;

import org.json.JSONException;
import org.json.JSONObject;

public class IUPublishClassAnnActivity extends com.ZalteZa.photo.PhotoActivity implements com.ZalteZa.d.ResponseListener {

	Context context;
	
	private ClassApi classRequest;
	PicUploader uploadHelper;
	
	private Button leftButton;
	private Button rightButton;
	private TextView titleView;

	EditText titleEdit;
	EditText contentEdit;
	
	/**
	 * publish() sends these fields as they stand, so they must hold the entered text before it
	 * runs.
	 */
	String title;
	String content;
	
	/**
	 * Set when publish() sends the request and cleared only when the publish reply reports
	 * success.
	 */
	boolean isPublishing = false;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.iu_activity_publish_class_ann);
        
        context = this;
        
        classRequest = new ClassApi(context);
        classRequest.addResponseListener(this);
        uploadHelper = new PicUploader(context);
        uploadHelper.addResponseListener(this);
        
        this.initViews();
        
    }
    
    private void initViews() {
    	
    	leftButton = (Button)this.findViewById(R.id.btn_titlebar_left);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setText("取消");
        leftButton.setOnClickListener(new PublishClassAnnFinishClickListener(this));
        
        rightButton = (Button)this.findViewById(R.id.btn_titlebar_right);
        rightButton.setTextColor(this.context.getResources().getColorStateList(R.color.btn_title_bar_text_orange_color_selector));
        rightButton.setText("发布");
        rightButton.setOnClickListener(new PublishClassAnnSubmitClickListener(this));
        
        titleView = (TextView)this.findViewById(R.id.text_title);
        titleView.setText("发布班级通知");
      	
        titleEdit = (EditText)this.findViewById(R.id.et_activity_publishclassann_title);
        contentEdit = (EditText)this.findViewById(R.id.et_activity_publishclassann_content);
        
    	// Assigns the picture grid to the field inherited from the base class, which manages
    	// picking the pictures.
    	this.photoGridView = (PhotoActivityGridView) this.findViewById(R.id.photoActivityGridView_activity_publish_class_ann);

	}
    
    public void publish() {
		isPublishing = true;		
		// photoPicker.picNames holds the names from the last parsed upload reply.
		classRequest.publishNotice(title, content, photoPicker.picNames);
	}
    
    @Override
    public void onResponse(String methodName, JSONObject response, com.androidquery.callback.AjaxStatus error) throws JSONException {
    	
    	Status status = Status.fromJson(response.optJSONObject("status"));
    	
    	if ( status.succeed == 1 ) {
    		// A successful publish reply clears the flag and closes the screen. Replies that are
    		// not successful leave it open.
    		if ( methodName.endsWith(ApiPaths.publishClassAnnouncementPath) ) {

    			isPublishing = false;
    			finish();
    		}
    		else if ( methodName.endsWith("/Home/UploadFile/uploadPicture")) {
    			
    			// pictures are uploaded, now publish the notice with them
    			JSONObject data = response.optJSONObject("data");
    			
    			// parsePicNames must take the upload reply before publish() sends the picture names.
    			this.photoPicker.parsePicNames(data);
    			
    			this.publish();
    		}
    	}
    }
}
