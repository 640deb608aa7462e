/*
 * Gathers pictures from the camera, the system image chooser or a square crop, and feeds them into
 * the static SelectedImages list or an upload. Each start method goes through host when setHost
 * was called, otherwise through context, which must then be an Activity. The owner must route
 * results to handleActivityResult. Camera and crop requests first create an empty timestamped file
 * under PHOTO_DIR and later read it back by photoFileName, so only one such request should be
 * pending at a time. A crop result is uploaded and UploadResponseHandler reports the first
 * returned name to photoListener.
 */
package com.ZalteZa.photo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.iu.config.PicUploader;
import com.iu.dialog.BaseDialog;
import com.iu.dialog.PhotoDialog;
import com.iu.tech.R;
import com.multi.pic.GridAdapter;
import com.multi.pic.ImageEvents;
import com.multi.pic.SelectedImages;
import com.multi.pic.UriUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoPicker {

	/**
	 * Request codes that handleActivityResult switches on; any other code is ignored there.
	 */
	public static final int REQUEST_CROP = 606;
	public static final int REQUEST_PICK = 707;
	public static final int REQUEST_CAPTURE = 808;	
	public static final int REQUEST_MULTI_PICK = 909;

	public interface OnPhotoSelectedListener {
		void onPhotoSelected(String url);
	}
	
	public interface OnPhotoSavedListener {
		void onPhotoSaved();
	}

	/**
	 * Fixed once at class load from the external storage root. The trailing slash lets file names
	 * be appended directly, so root + "/formats/" + "123.JPEG" gives the file path.
	 */
	private static String PHOTO_DIR = Environment
			.getExternalStorageDirectory() + "/formats/";
	
	private Context context;

    private PicUploader uploader;
	/**
	 * Package-private so the crop confirm and cancel listeners can close it.
	 */
	BaseDialog confirmDialog;
	private PhotoDialog optionDialog;
	/**
	 * Null until setHost; while it is null, requests go through context cast to Activity.
	 */
	private BaseActivity host;
	
	
	public PhotoPicker(Context context){
		this.context = context;
		uploader = new PicUploader(context);
		uploader.setJsonCallback(new UploadResponseHandler(this));
		// Both dialogs are built during construction, so showConfirmDialog and showOptionDialog
		// can be used right away.
		initDialogs();
	}

	public void setHost(BaseActivity host) {
		this.host = host;
		// Takes the host's single result slot, replacing any listener it held.
		host.setOnActivityResultListener(new ActivityResultForwarder(this));
	}
	
	private void initDialogs(){
		optionDialog = new PhotoDialog(context);
		optionDialog.setCameraListener(new CameraOptionListener(this));
		optionDialog.setConfirmListener(new GalleryOptionListener(this));
		confirmDialog = new BaseDialog(context);
		confirmDialog.showMessage("请问您是否要上传新头像？");
		confirmDialog.setConfirmListener(new CropConfirmListener(this));
		confirmDialog.setCancelListener(new CropCancelListener(this));
	}

	public void pickImage(){
    	// If storage is not mounted, only a toast is shown and no request starts.
    	if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
    		Toast.makeText(context, "SD卡无法使用，无法上传照片！", Toast.LENGTH_LONG).show();
    	}else{
    		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        	intent.setType("image/*");
        	intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        	intent.putExtra("noFaceDetection", true);
	    	if (host != null) {
				host.startActivityForResult(intent, REQUEST_PICK);
			} else {
				((Activity) context).startActivityForResult(intent, REQUEST_PICK);
			}
    	}
	}
	
	public void takePhoto(int rc) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);  
        // A new empty file is made first. A null photoUri means that failed and a toast was shown,
        // so nothing is started.
        createPhotoFile();
        if (photoUri == null) {
        	return;
        }
        // The camera writes into the prepared file; for captures, the data of the result Intent is
        // not read.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri); 
    	if (host != null) {
			host.startActivityForResult(intent, rc);
		} else {
			((Activity) context).startActivityForResult(intent, rc);
		}
	}

	final void cropAvatar(){
    	if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
    		Toast.makeText(context, "SD卡无法使用，无法上传头像！", Toast.LENGTH_LONG).show();
    	}else{
    		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        	intent.setType("image/*");
			intent.putExtra("crop", "true");
			// Equal aspect values ask for a square, and outputX and outputY ask for 128 by 128
			// pixels.
			intent.putExtra("aspectX", 128);
			intent.putExtra("aspectY", 128);
			intent.putExtra("outputX", 128);
			intent.putExtra("outputY", 128);
			intent.putExtra("scale", true);
			// With return-data false, the picture comes back through the EXTRA_OUTPUT file, which
			// handleActivityResult checks by size.
			intent.putExtra("return-data", false);
            createPhotoFile();
            if (photoUri == null) {
            	return;
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
			intent.putExtra("noFaceDetection", true);
	    	if (host != null) {
				host.startActivityForResult(intent, REQUEST_CROP);
			} else {
				((Activity) context).startActivityForResult(intent, REQUEST_CROP);
			}
    	}
	}

	public void showConfirmDialog() {
		confirmDialog.show();
	}

	public void showOptionDialog() {
		optionDialog.show();
	}

	/**
	 * State of the latest prepared file. Each createPhotoFile replaces all three, so a result is
	 * always read from the most recently prepared name.
	 */
	private String photoFileName;
	private File photoFile;
	private Uri photoUri;
	
    private void createPhotoFile(){
    	// Removing the previous placeholder if it is still empty stops cancelled requests from
    	// leaving zero-byte files behind.
    	deleteEmptyPhoto();
    	File dir = new File(PHOTO_DIR); 
        if (!dir.exists()) { 
        	dir.mkdirs(); 
        } 
    	// Name from the current time in milliseconds; a value of 123456 gives 123456.JPEG.
    	photoFileName = System.currentTimeMillis() + ".JPEG";
		photoFile = new File(PHOTO_DIR, photoFileName);
		try {
			photoFile.createNewFile();
			photoUri = Uri.fromFile(photoFile); 
		} catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, "在您的SD卡上创建文件失败,后续操作无法进行!", Toast.LENGTH_LONG).show();
            // Set to null so callers see the failure and stop; photoFile and photoFileName still
            // name the file that could not be created.
            photoUri = null;
		}
    }

    public void deleteEmptyPhoto()
    {
		// Only a zero-length regular file is deleted, so a picture the camera or crop has already
		// written survives.
		if (photoFile != null && photoFile.isFile() && photoFile.length() == 0) {
			photoFile.delete();
		}
    }
	
	protected void handleActivityResult(int requestCode, int resultCode,
			Intent data) {
		switch (requestCode) {
		case REQUEST_PICK:
			// a cancelled pick returns no data
			if (data != null) {
				Uri uri = data.getData();
				// The chosen Uri is passed through UriUtils.getPath, and the resulting path is
				// added to the selection.
				addPhoto(UriUtils.getPath(context, uri));
			}
			break;
		case REQUEST_CROP:
			// resultCode is not checked here. Success is judged by the output file having bytes,
			// so a cancelled crop leaves an empty file and uploads nothing.
			String path = PHOTO_DIR + photoFileName;
			File file = new File(path);
			if(file.exists() && file.length() > 0){
				try {
					// The cropped picture is uploaded alone, not with an earlier crop still selected.
					SelectedImages.clear();
					SelectedImages.addImage(path);
					// The response arrives through the callback set in the constructor; an
					// IOException here empties the selection instead.
					uploader.uploadPictures();
				} catch (IOException e) {
					e.printStackTrace();
					SelectedImages.clear();
				}
			}
			break;
		case REQUEST_CAPTURE:
			// Only RESULT_OK adds the capture; otherwise the empty file is left for
			// deleteEmptyPhoto.
			if (resultCode == Activity.RESULT_OK) {
				addPhoto(PHOTO_DIR+photoFileName);
			}
			break;
		case REQUEST_MULTI_PICK:
			String filePath = PHOTO_DIR + photoFileName;
			// Once the selection holds MAX images, a further capture is not added, but its file
			// stays on storage.
			if(SelectedImages.images.size() < SelectedImages.MAX) {
				if(resultCode == Activity.RESULT_OK) {
					try {
						SelectedImages.addImage(filePath);
						// Posted only after a successful add, so EventBus subscribers hear only of
						// images that really joined the selection.
						de.greenrobot.event.EventBus.getDefault().post(new ImageEvents.RefreshEvent());
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * savedListener is told only after the add succeeds; an IOException clears the whole selection
	 * and skips the listener.
	 */
	private void addPhoto(String path) {
		try {
			SelectedImages.addImage(path);
			if (savedListener != null) {
				savedListener.onPhotoSaved();
			}
		} catch (IOException e) {
			e.printStackTrace();
			SelectedImages.clear();
		}
	}
	
	/**
	 * Null until the first parsePicNames call; after that the same list is refilled each time.
	 */
	public ArrayList<String> picNames;
	
    OnPhotoSelectedListener photoListener;
	private OnPhotoSavedListener savedListener;

	protected GridView gridView;
	protected GridAdapter gridAdapter;
	
	public void setOnPhotoSelectedListener(OnPhotoSelectedListener listener){
    	this.photoListener = listener;
    }
	
	public void setOnPhotoSavedListener(OnPhotoSavedListener listener){
    	this.savedListener = listener;
    }
	
    public void parsePicNames(JSONObject jo) throws JSONException{ 
		// The array is read before the old list is touched, so a response without picName throws
		// and leaves picNames unchanged. For {"picName":["a.jpg","b.jpg"]} the list becomes
		// [a.jpg, b.jpg].
		JSONArray jsonArray = jo.getJSONArray("picName");
		if(picNames != null){
			picNames.clear();
		}else {
			picNames = new ArrayList<String>();
		}
		int count = jsonArray.length();
		for (int i = 0; i < count; i++) {
			picNames.add(jsonArray.getString(i));
    	}
	}
    
    /**
     * An inner class, so it needs a PhotoPicker instance, which its camera button uses. Building
     * it also shows it.
     */
    public class PhotoPopupWindow extends PopupWindow {

    	@SuppressWarnings("deprecation")
		public PhotoPopupWindow(Context context, View parent) {
    		@SuppressLint("InflateParams") View view = View.inflate(context, R.layout.item_popupwindows, null);
    		view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
    		LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
    		ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));
    		setWidth(LayoutParams.MATCH_PARENT);
    		setHeight(LayoutParams.MATCH_PARENT);
    		// PopupWindow needs a background before outside touches can dismiss it; the empty
    		// BitmapDrawable supplies one without drawing anything.
    		setBackgroundDrawable(new BitmapDrawable());
    		setFocusable(true);
    		setOutsideTouchable(true);
    		setContentView(view);
    		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    		update();
    		Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
    		Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
    		Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);
    		bt1.setOnClickListener(new CameraClickListener(PhotoPicker.this, this));
    		bt2.setOnClickListener(new GalleryClickListener(this, context));
    		bt3.setOnClickListener(new CancelClickListener(this));
    	}
    }
}
