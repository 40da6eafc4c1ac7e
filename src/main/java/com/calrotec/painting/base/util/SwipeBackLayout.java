/*
 * Wraps an activity's window content so that a rightward drag slides the content and can finish
 * the activity. attachToActivity must run first; until then content is null and both touch
 * handlers let events pass. onInterceptTouchEvent claims a gesture once it is clearly horizontal,
 * and onTouchEvent moves the content with the finger and, on release, either finishes the activity
 * or snaps the content back. Both handlers share the down point, the dragging flag and one
 * VelocityTracker.
 */
package com.calrotec.painting.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 右滑关闭界面。由 R.layout.base 生成,不直接加到 content view 里:
 * attachToActivity 把窗口 DecorView 的内容移到本布局中,再把本布局放回 DecorView。
 * 向右拖过宽度的 1/3 或快速右滑时结束该 Activity,否则内容回到原位。
 */
public class SwipeBackLayout extends FrameLayout {

	private Activity activity;
	private View content;
	private final int touchSlop;
	private final int minFling;
	private float downX, downY;
	private boolean dragging;
	private VelocityTracker tracker;

	public SwipeBackLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		ViewConfiguration vc = ViewConfiguration.get(context);
		touchSlop = vc.getScaledTouchSlop();
		// A fling counts only at eight times the system minimum fling speed, so slower releases
		// depend on the distance rule.
		minFling = vc.getScaledMinimumFlingVelocity() * 8;
	}

	public void attachToActivity(Activity activity) {
		this.activity = activity;
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		View decorChild = decor.getChildAt(0);
		TypedArray a = activity.getTheme().obtainStyledAttributes(new int[] { android.R.attr.windowBackground });
		int background = a.getResourceId(0, 0);
		a.recycle();
		// The moved content takes the theme's window background when it has none of its own, so it
		// stays opaque while it is translated.
		if (background != 0 && decorChild.getBackground() == null) {
			decorChild.setBackgroundResource(background);
		}
		// The child is removed from the decor before it is added here, because a view can have
		// only one parent.
		decor.removeView(decorChild);
		addView(decorChild);
		content = decorChild;
		decor.addView(this);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (content == null) {
			return false;
		}
		track(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			// Horizontal travel must pass the touch slop and be more than twice the vertical
			// travel. For example, dx 30 px with dy 10 px starts a drag, but dx 30 with dy 20 does
			// not.
			if (dx > touchSlop && dx > 2 * Math.abs(ev.getY() - downY)) {
				dragging = true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			endTracking();
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (content == null) {
			return super.onTouchEvent(ev);
		}
		track(ev);
		float dx = ev.getX() - downX;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && dx > touchSlop && dx > 2 * Math.abs(ev.getY() - downY)) {
				dragging = true;
			}
			if (dragging) {
				content.setTranslationX(Math.max(0, dx));
			}
			return true;
		case MotionEvent.ACTION_UP:
			float vx = 0;
			if (tracker != null) {
				tracker.computeCurrentVelocity(1000);
				vx = tracker.getXVelocity();
			}
			// On a 1080 px wide layout, a release past 360 px finishes the activity; a shorter
			// drag still finishes if it passed the slop and was flung fast enough.
			if (dragging && (dx > getWidth() / 3f || (dx > touchSlop && vx > minFling))) {
				content.setTranslationX(getWidth());
				activity.finish();
				// The system transition is turned off because the content has already been moved
				// off screen.
				activity.overridePendingTransition(0, 0);
			} else {
				content.setTranslationX(0);
			}
			dragging = false;
			endTracking();
			return true;
		case MotionEvent.ACTION_CANCEL:
			content.setTranslationX(0);
			dragging = false;
			endTracking();
			return true;
		}
		return true;
	}

	private void track(MotionEvent ev) {
		if (tracker == null) {
			tracker = VelocityTracker.obtain();
		}
		tracker.addMovement(ev);
	}

	private void endTracking() {
		// The tracker is kept while dragging so that the UP handled in onTouchEvent can still read
		// the velocity.
		if (tracker != null && !dragging) {
			tracker.recycle();
			tracker = null;
		}
	}
}
