/*
 * Lets the user pick camera or gallery with two buttons, and each click calls the matching
 * optional callback and then cancels the dialog. The title bar is hidden, so only the two buttons
 * show.
 */
package com.iu.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.iu.tech.R;

/**
 * 选择拍照或相册弹出框
 *
 */
public class PhotoDialog extends BaseDialog {

    private View view;
    private Button cameraButton;
    private Button galleryButton;
    CameraListener cameraListener = null;
    /**
     * Set through the setConfirmListener overload below, which differs from the inherited one only
     * by taking a GalleryListener; null means a gallery click only closes the dialog.
     */
    GalleryListener galleryListener = null;

    public interface CameraListener {
        public void onCameraSelected();
    }

    public interface GalleryListener {
        public void onGallerySelected();
    }

    public void setCameraListener(CameraListener cameraListener) {
        this.cameraListener = cameraListener;
    }

    public void setConfirmListener(GalleryListener galleryListener) {
        this.galleryListener = galleryListener;
    }

    public PhotoDialog(Context context) {
        super(context);

        setContentLayout(R.layout.iu_dg_photo);
        view = getContentView();

        cameraButton = (Button) view.findViewById(R.id.btn_dg_photo_camera);
        cameraButton.setOnClickListener(new PhotoCameraClickListener(this));

        galleryButton = (Button) view.findViewById(R.id.btn_dg_photo_galary);
        galleryButton.setOnClickListener(new PhotoGalleryClickListener(this));

        hideTitle();
    }
}
