/*
 * FragmentActivity-based twin of PhotoActivity. It builds its own PhotoPicker in onCreate and
 * forwards picking, capture, dialogs and listeners to it. bindPhotoViews hands that picker to each
 * PhotoActivityGridView in the content tree. Results are passed to the picker, and destruction
 * clears SelectedImages and the empty placeholder file.
 */
package com.ZalteZa.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.multi.pic.PhotoActivityGridView;
import com.multi.pic.SelectedImages;

public class PhotoFragment extends StatFragment {
    private Context context;

    protected PhotoPicker photoPicker;

    protected PhotoActivityGridView photoGridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Every method below uses photoPicker, so none may be called before onCreate.
        photoPicker = new PhotoPicker(context);
    }

    public void initPhotoViews() {
        bindPhotoViews((ViewGroup) findViewById(android.R.id.content));
    }

    public void bindPhotoViews(ViewGroup parent) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            // A grid found here gets the picker and its children are not searched; other
            // ViewGroups are searched recursively.
            if (child instanceof PhotoActivityGridView) {
                ((PhotoActivityGridView) child).setManager(photoPicker);
            } else if (child instanceof ViewGroup) {
                bindPhotoViews((ViewGroup) child);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A rebind happens only when photoGridView is set and reports it is needed.
        if (photoGridView != null && photoGridView.needsRebind()) {
            initPhotoViews();
        }
    }

    public void setHost(BaseActivity host) {
        photoPicker.setHost(host);
    }

    public void pickImage() {
        photoPicker.pickImage();
    }

    public void takePhoto(int rc) {
        photoPicker.takePhoto(rc);
    }

    @Override
    public void onDestroy() {
        // The selection is static and shared, so it is cleared here; deleteEmptyPhoto then removes
        // a zero-byte file left by a cancelled capture or crop.
        SelectedImages.clear();
        photoPicker.deleteEmptyPhoto();
        super.onDestroy();
    }

    public void showConfirmDialog() {
        photoPicker.showConfirmDialog();
    }

    public void showOptionDialog() {
        photoPicker.showOptionDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes only to the picker, not through super or BaseActivity's listener slot.
        photoPicker.handleActivityResult(requestCode, resultCode, data);
    }

    public void setOnPhotoSelectedListener(PhotoPicker.OnPhotoSelectedListener listener) {
        photoPicker.setOnPhotoSelectedListener(listener);
    }

    public void setOnPhotoSavedListener(PhotoPicker.OnPhotoSavedListener listener) {
        photoPicker.setOnPhotoSavedListener(listener);
    }
}
