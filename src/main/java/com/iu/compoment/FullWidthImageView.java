/*
 * An image view that fills the screen width minus a 10-pixel margin on each side. Each time a
 * bitmap is set, it sets a height that keeps the bitmap's aspect ratio, stretches the image with
 * FIT_XY, and then hands the bitmap to WebImageView.
 */
package com.iu.compoment;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ZalteZa.view.WebImageView;
import com.iu.util.DisplayUtil;

public class FullWidthImageView extends WebImageView {

    public FullWidthImageView(Context context) {
        super(context);
    }

    public FullWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullWidthImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {

        int margin = 10;
        // On a 1080-pixel screen this gives a width of 1060.
        int width = DisplayUtil.getScreenWidth(getContext()) - 2 * margin;

        // Multiplies before dividing so integer division keeps precision. A 500 by 250 bitmap at
        // width 1060 gives a height of 530. A zero-width bitmap would divide by zero.
        int scaledHeight = bitmap.getHeight() * width / bitmap.getWidth();

        // Always builds LinearLayout params, so the view expects a LinearLayout parent.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, scaledHeight);
        lp.rightMargin = margin;
        lp.leftMargin = margin;

        setLayoutParams(lp);
        setScaleType(ScaleType.FIT_XY);

        super.setImageBitmap(bitmap);
    }
}
