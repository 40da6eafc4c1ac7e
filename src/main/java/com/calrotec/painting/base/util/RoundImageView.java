/*
 * Draws the image clipped to the largest circle that fits inside the padding, and draws normally
 * when there is no drawable or no room.
 */
package com.calrotec.painting.base.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/** 圆形图片(头像):把图片裁成与控件内切的圆 */
public class RoundImageView extends ImageView {

	private final Path path = new Path();

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth() - getPaddingLeft() - getPaddingRight();
		int h = getHeight() - getPaddingTop() - getPaddingBottom();
		if (getDrawable() == null || w <= 0 || h <= 0) {
			super.onDraw(canvas);
			return;
		}
		path.reset();
		// The radius is half the shorter content side: 100x80 content after padding gives a circle
		// of radius 40 centred in that area.
		path.addCircle(getPaddingLeft() + w / 2f, getPaddingTop() + h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
		// Saving and then restoring to that count keeps the circular clip from affecting anything
		// drawn on the canvas after this view's content.
		int save = canvas.save();
		canvas.clipPath(path);
		super.onDraw(canvas);
		canvas.restoreToCount(save);
	}
}
