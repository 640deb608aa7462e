package com.iu.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.ZalteZa.photo.StatActivity;
import com.ZalteZa.view.WebImageView;
import com.external.imagezoom.bitmap.BitmapProvider;
import com.external.imagezoom.bitmap.ZoomBitmapDrawable;
import com.iu.tech.R;

/**
 * Shows the picture at the "image_url" extra full screen: a loading animation until it arrives,
 * then the picture (pinch to zoom, drag to move, tap to close) and a save button.
 */
public class PhotoDetailActivity extends StatActivity {

	Context context;
	PhotoView photoView;
	ImageView loadingView;
	AnimationDrawable loadingAnimation;
	Button saveButton;
	/** The picture last saved. */
	Bitmap bitmap;
	/** Set once the picture has been saved, so it is saved only once. */
	boolean loaded;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_detail);
		context = this;

		loadingView = (ImageView) findViewById(R.id.photo_detail_loading);
		loadingView.setImageResource(R.anim.loading_animation);
		Drawable loading = loadingView.getDrawable();
		loadingAnimation = loading instanceof AnimationDrawable ? (AnimationDrawable) loading : new AnimationDrawable();
		loadingView.setOnClickListener(new PhotoEmptyClickListener(this));

		saveButton = (Button) findViewById(R.id.btn_activity_photo_detail_save);
		saveButton.setVisibility(View.GONE);

		photoView = (PhotoView) findViewById(R.id.photo_detail_bigImage);
		photoView.setVisibility(View.INVISIBLE);
		photoView.setOnClickListener(new PhotoBackClickListener(this));
		photoView.setOnImageLoadedListener(new PhotoLoadListener(this));

		loadingView.setVisibility(View.VISIBLE);
		loadingAnimation.start();
		photoView.loadImage(context, getIntent().getStringExtra("image_url"));
	}

	/**
	 * The picture view: fits the picture to the view, lets two fingers zoom it (1x to 4x) and one
	 * finger move a zoomed picture; a plain tap is a click.
	 */
	public static class PhotoView extends WebImageView implements BitmapProvider {
		private static final float MAX_ZOOM = 4f;

		private final Matrix fitMatrix = new Matrix();
		private final Matrix zoomMatrix = new Matrix();
		private final Matrix shown = new Matrix();
		private ScaleGestureDetector scaleDetector;
		private GestureDetector gestureDetector;

		public PhotoView(Context context) {
			super(context);
			init(context);
		}

		public PhotoView(Context context, AttributeSet attrs) {
			super(context, attrs);
			init(context);
		}

		public PhotoView(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
			init(context);
		}

		private void init(Context context) {
			setScaleType(ScaleType.MATRIX);
			scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
				@Override
				public boolean onScale(ScaleGestureDetector detector) {
					float zoom = currentZoom();
					float factor = Math.max(1f / zoom, Math.min(detector.getScaleFactor(), MAX_ZOOM / zoom));
					zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
					apply();
					return true;
				}
			});
			gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
				@Override
				public boolean onDown(MotionEvent e) {
					return true;
				}

				@Override
				public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
					if (currentZoom() > 1f) {
						zoomMatrix.postTranslate(-dx, -dy);
						apply();
					}
					return true;
				}

				@Override
				public boolean onSingleTapConfirmed(MotionEvent e) {
					return performClick();
				}
			});
		}

		/** The fetched picture is shown through a drawable that hands its bitmap back. */
		@Override
		public void setImageBitmap(Bitmap bm) {
			setImageDrawable(new ZoomBitmapDrawable(bm));
			zoomMatrix.reset();
			fit();
		}

		@Override
		public Bitmap getBitmap() {
			Drawable d = getDrawable();
			return d instanceof BitmapProvider ? ((BitmapProvider) d).getBitmap() : null;
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);
			fit();
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			scaleDetector.onTouchEvent(event);
			gestureDetector.onTouchEvent(event);
			return true;
		}

		private float currentZoom() {
			float[] values = new float[9];
			zoomMatrix.getValues(values);
			return values[Matrix.MSCALE_X];
		}

		/** Centres the whole picture in the view at the largest size that fits. */
		private void fit() {
			Drawable d = getDrawable();
			if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
				return;
			}
			RectF picture = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			RectF view = new RectF(0, 0, getWidth(), getHeight());
			fitMatrix.setRectToRect(picture, view, Matrix.ScaleToFit.CENTER);
			apply();
		}

		private void apply() {
			shown.set(fitMatrix);
			shown.postConcat(zoomMatrix);
			setImageMatrix(shown);
		}
	}
}
