/*
 * Composes and publishes a personal message with a title, content, a chosen label, a category and
 * optional pictures. MessageApi and PicUploader report to the same onResponse. Tapping the label
 * view opens the label picker, and the chosen label comes back as a ShareTextEvent. After a
 * successful picture upload, the names are parsed into photoPicker and publish() sends everything.
 * A successful publish reply closes the screen, and onDestroy unregisters from EventBus.
 */
package com.iu.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import com.iu.model.Status;
import com.iu.event.EventMessages.ShareTextEvent;
import com.iu.config.ApiPaths;
import com.iu.config.MessageApi;
import com.iu.config.PicUploader;
import com.iu.tech.R;
import com.multi.pic.PhotoActivityGridView;

import org.json.JSONException;
import org.json.JSONObject;

public class IUPublishPersonalMessageActivity extends com.ZalteZa.photo.PhotoActivity implements com.ZalteZa.d.ResponseListener {

	Context context;
	
	private MessageApi requestHelper;
	PicUploader uploadHelper;
	
	private Button leftButton;
	private Button rightButton;
	private TextView titleView;

	EditText titleEdit;
	EditText contentEdit;
	private TextView labelView;
	RadioGroup typeGroup;
	
	String title;
	String content;
	/**
	 * Filled only by onEventMainThread from the event's title. Until a label is picked, it stays
	 * null when sent.
	 */
	String labelId;
	private String labelName;
	/**
	 * Sent unchanged by publish() along with the other fields.
	 */
	int category;	
	/**
	 * Becomes true when the publish request is sent and false once its reply succeeds.
	 */
	boolean isPublishing = false;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.iu_activity_publish_personal_message);
        
        context = this;
        
        requestHelper = new MessageApi(context);
		requestHelper.addResponseListener(this);
		uploadHelper = new PicUploader(context);
		uploadHelper.addResponseListener(this);
		
		// Must be registered before the label picker opens, or the ShareTextEvent carrying the
		// choice would be missed.
		EventBus.getDefault().register(this);
        
        this.initViews();
    }
    
    private void initViews() {
    	
    	leftButton = (Button)this.findViewById(R.id.btn_titlebar_left);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setText("取消");
        leftButton.setOnClickListener(new PersonalPublishCloseListener(this));
        
        rightButton = (Button)this.findViewById(R.id.btn_titlebar_right);
        rightButton.setTextColor(this.context.getResources().getColorStateList(R.color.btn_title_bar_text_orange_color_selector));
        rightButton.setText("发布");
        rightButton.setOnClickListener(new PersonalPublishSubmitListener(this));
        
        titleView = (TextView)this.findViewById(R.id.text_title);
       
        leftButton.setVisibility(View.VISIBLE);
        titleView.setText("");
        
        this.photoGridView = (PhotoActivityGridView) this.findViewById(R.id.photoActivityGridView_activity_publish_personal_message);
        this.titleEdit = (EditText)this.findViewById(R.id.et_activity_publish_personal_message_title);
        this.contentEdit = (EditText)this.findViewById(R.id.et_activity_publish_personal_message_content);
        this.labelView = (TextView)this.findViewById(R.id.tv_activity_publish_personal_message_label_selected);
        this.typeGroup = (RadioGroup)this.findViewById(R.id.rg_activity_publish_personal_message);
        
        this.labelView.setOnClickListener(new OpenInterestListener(this));
	}
    
    final void publish()
    {
    	isPublishing = true;
		// The picture names come from the last upload reply parsed into photoPicker.
		requestHelper.publish(title, content, labelId, photoPicker.picNames, category);
    }
    

    /**
     * Receives the picked label: the event's title becomes the id sent to the server, and its
     * content becomes the text shown.
     */
    public void onEventMainThread(ShareTextEvent event) {
		labelName = event.content;
		labelId = event.title;
		this.labelView.setText(labelName);
	}
	
    @Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

    @Override
	public void onResponse(String methodName, JSONObject response,
			com.androidquery.callback.AjaxStatus error) throws JSONException {

		Status status = Status.fromJson(response.optJSONObject("status"));

		if (status.succeed == 1) {
			// Only a successful publish reply clears the flag and closes the screen.
			if (methodName.endsWith(ApiPaths.publishMessagePath)) {

				isPublishing = false;
				finish();
			}
			else if (methodName.endsWith("/Home/UploadFile/uploadPicture")) {

				// pictures are uploaded, now publish the message with them
				JSONObject data = response.optJSONObject("data");

				// Must come before publish(), which sends the picture names that parsePicNames takes
				// from the upload reply.
				this.photoPicker.parsePicNames(data);

				this.publish();
			}
		}
	}
}
