/*
 * Fills its bounds with one color, read from the IUMeActivityColorIcon styleable and opaque black
 * by default. The top-right and bottom-right corners are rounded with quarter circles whose radius
 * equals the view's width.
 */
package com.iu.compoment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.iu.tech.R;

class ColorIcon extends View{
	private Context context;
	private int defaultColor = 0xFF000000;
	private int color;
	
	public ColorIcon(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.readAttributes(attrs);
	}
	
	public ColorIcon(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		this.readAttributes(attrs);
	}

	private void readAttributes(AttributeSet attrs) {
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.IUMeActivityColorIcon);
		// Index 0 is the first attribute of the styleable; if the layout does not set it,
		// defaultColor is used.
		color = ta.getColor(0, defaultColor);
		ta.recycle();
	}
	// Fills a shape with quarter-circle rounded corners on the right side
	@Override
	public void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		Path path = new Path();
		path.moveTo(0, 0);
		// The oval is centred at (0, w) with radius w, so the arc runs from (0, 0) to (w, w); with
		// w=20 and h=100 the top corner ends at (20, 20).
		path.arcTo(new RectF(0 - w, 0, w, w*2), 270, 90);
		path.lineTo(w, h-w);
		// This oval is centred at (0, h-w); starting at angle 0 and sweeping clockwise, it goes
		// from (w, h-w) to (0, h), e.g. (20, 80) to (0, 100). The corners overlap unless h is at
		// least 2w.
		path.arcTo(new RectF(0-w, h-w*2, w, h), 0, 90);
		path.lineTo(0, h);
		path.close();
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		paint.setAntiAlias(true);
		canvas.drawPath(path, paint);
	}
	
}
