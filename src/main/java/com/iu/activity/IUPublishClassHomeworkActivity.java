/*
 * Composes and publishes class homework with optional pictures. ClassApi and PicUploader both
 * report to one onResponse. A successful picture-upload reply is parsed into photoPicker, then
 * publish() sends the title, content and picture names. A successful publish reply closes the
 * screen.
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

public class IUPublishClassHomeworkActivity extends com.ZalteZa.photo.PhotoActivity implements com.ZalteZa.d.ResponseListener {

	Context context;
	
	private ClassApi classRequest;
	PicUploader uploadHelper;
	
	private Button leftButton;
	private Button rightButton;
	private TextView titleView;

	EditText titleEdit;
	EditText contentEdit;
	
	/**
	 * Sent by publish() exactly as they stand, so they must be filled from the input fields before
	 * it is called.
	 */
	String title;
	String content;
	
	/**
	 * True from the moment the homework request is sent until a successful publish reply clears
	 * it.
	 */
	boolean isPublishing = false;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.iu_activity_publish_class_homework);
        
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
        leftButton.setOnClickListener(new PublishHomeworkFinishClickListener(this));
        
        rightButton = (Button)this.findViewById(R.id.btn_titlebar_right);
        rightButton.setTextColor(this.context.getResources().getColorStateList(R.color.btn_title_bar_text_orange_color_selector));
        rightButton.setText("发布");
        rightButton.setOnClickListener(new PublishHomeworkSubmitClickListener(this));
        
        titleView = (TextView)this.findViewById(R.id.text_title);
        titleView.setText("发布班级作业");
                        
        // Sets the picture grid field inherited from the base class, which tracks the chosen
        // pictures.
        this.photoGridView = (PhotoActivityGridView) this.findViewById(R.id.photoActivityGridView_activity_publish_class_homework);

        titleEdit = (EditText)this.findViewById(R.id.et_activity_publishclasshomework_title);
        contentEdit = (EditText)this.findViewById(R.id.et_activity_publishclasshomework_content);
	}
    
    public void publish() {
		isPublishing = true;
		// The picture names come from the latest upload reply that was parsed into photoPicker.
		classRequest.publishHomework(title, content, this.photoPicker.picNames);
	}
    
    @Override
    public void onResponse(String methodName, JSONObject response, com.androidquery.callback.AjaxStatus error) throws JSONException {
    	
    	Status status = Status.fromJson(response.optJSONObject("status"));
    	
    	if ( status.succeed == 1 ) {
    		// Only successful replies are acted on. The screen closes once the homework publish
    		// reply succeeds.
    		if ( methodName.endsWith(ApiPaths.publishClassHomeworkPath) ) {

    			isPublishing = false;
    			finish();
    		}
    		else if ( methodName.endsWith("/Home/UploadFile/uploadPicture")) {
    			
    			// pictures are uploaded, now publish the homework with them
    			JSONObject data = response.optJSONObject("data");
    			
    			// Must run before publish(), which sends the picture names that parsePicNames takes
    			// from the upload reply.
    			this.photoPicker.parsePicNames(data);
    			
    			this.publish();
    		}
    	}
    }
}
