/*
 * Animation that rotates a view about the Y axis through a camera. On each frame the angle moves
 * linearly between two values while the view moves out along Z and back, peaking at mid-time.
 * initialize creates the camera and fixes the duration and fill behaviour, so it must run before
 * any frame is computed.
 */
package com.iu.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 循环翻转动画
 * 
 */
public class Rotate3dAnimation extends Animation {
	private final float fromDegrees;
	private final float toDegrees;
	final float centerX;
	private final float centerY;
	/**
	 * Not final, unlike the angles and center, so setDepth can change it while the animation runs;
	 * the new value applies from the next frame.
	 */
	private float depth;
	private Camera camera;

	/**
	 * 
	 * @param fromDegrees
	 *            起始角度
	 * @param toDegrees
	 *            终止角度
	 * @param centerX
	 *            中点X坐标
	 * @param centerY
	 *            中点Y坐标
	 * @param depth
	 *            相对Z轴的变换
	 */
	public Rotate3dAnimation(float fromDegrees, float toDegrees,
			float centerX, float centerY, float depth) {
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.centerX = centerX;
		this.centerY = centerY;
		this.depth = depth;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
		setFillAfter(false);
		// Forces 1300 ms and no fill-after at start, overriding any duration or fill set earlier.
		setDuration(1300);
	}

	public void setDepth(float depth) {
		this.depth = depth;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		final float fromDegrees = this.fromDegrees;
		// Linear between the two angles; for example, 0 to 180 at time 0.5 gives 90.
		float degrees = fromDegrees
				+ (toDegrees - fromDegrees) * interpolatedTime;
		float centerX = this.centerX;
		float centerY = this.centerY;
		Camera camera = this.camera;
		final Matrix matrix = t.getMatrix();
		camera.save();
		// The Z offset rises and falls in a triangle: with depth 100, times 0.25, 0.5, 0.75 and
		// 1.0 give 50, 100, 50 and 0.
		if (interpolatedTime <= 0.5f) {
			camera.translate(0.0f, 0.0f, depth * interpolatedTime * 2.0f);
		} else {
			camera.translate(0.0f, 0.0f, depth * (1.0f - ((interpolatedTime - 0.5f) * 2.0f)));
		}
		camera.rotateY(degrees);
		camera.getMatrix(matrix);
		// save and restore keep the offsets of one frame from piling up in the shared camera.
		camera.restore();
		// Shifting the center to the origin before rotating and shifting it back afterwards makes
		// the rotation pivot on (centerX, centerY) rather than the view's top-left corner.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}
