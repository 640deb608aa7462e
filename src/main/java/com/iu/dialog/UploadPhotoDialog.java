/*
 * Asks the user to confirm a photo upload by showing the given bitmap under the question title.
 * The view is built in code rather than from a layout: a full-width container holds the image
 * centred at its top.
 */
package com.iu.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.iu.util.DisplayUtil;

public class UploadPhotoDialog extends BaseDialog {

    private RelativeLayout container;
    private ImageView imageView;
    private Context hostContext;
    private Bitmap bitmap;

    public UploadPhotoDialog(Context context, Bitmap bitmap) {
        super(context);
        hostContext = context;
        this.bitmap = bitmap;
        initView();
    }

    private void initView() {
        setTitle("你确定要上传此照片吗?");
        container = new RelativeLayout(hostContext);
        setCustomView(container);

        // The container fills the width and wraps the image's height.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(lp);

        imageView = new ImageView(hostContext);
        // Height is fixed at 200 dp, converted to pixels for this context, and the width follows
        // the image.
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(hostContext, 200.0F));
        lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        container.addView(imageView, lp2);
        imageView.setImageBitmap(bitmap);

        setCancelListener(new UploadPhotoCancelListener(this));
    }
}
