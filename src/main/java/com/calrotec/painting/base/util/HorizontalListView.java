/*
 * Rebuilds every adapter item from scratch on each data change and lays them out in one row. fill
 * creates the children, onMeasure gives them unbounded width, onLayout places them edge to edge
 * and clamps the scroll, and the touch methods turn horizontal drags into scrolls between 0 and
 * maxScroll. The registered observer refills the row on adapter changes, so adapters must be
 * swapped through setAdapter.
 */
package com.calrotec.painting.base.util;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 横向列表:把适配器的全部条目从左到右排成一行(不复用),内容比控件宽时可用手指左右拖动。
 * 条目自己的点击监听照常生效。
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;
	private final int touchSlop;
	/**
	 * downX is where the gesture began and feeds the slop test; lastX is the previous point and
	 * feeds each move's scroll delta.
	 */
	private float lastX, downX;
	private boolean dragging;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fill();
		}

		@Override
		public void onInvalidated() {
			fill();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		scrollTo(0, 0);
		fill();
	}

	private void fill() {
		removeAllViewsInLayout();
		if (adapter != null) {
			for (int i = 0; i < adapter.getCount(); i++) {
				// convertView is always null, so every item is built anew on every refill.
				View child = adapter.getView(i, null, this);
				LayoutParams lp = child.getLayoutParams();
				if (lp == null) {
					lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				}
				// Passing true stops each add from requesting layout; the single requestLayout
				// after the loop covers all the children.
				addViewInLayout(child, -1, lp, true);
			}
		}
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int maxHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams lp = child.getLayoutParams();
			int childHeightSpec;
			// A fixed child height is used as is; match-parent fills an exact parent height; under
			// an unspecified parent the child picks its own height; otherwise it may use up to the
			// parent height.
			if (lp.height >= 0) {
				childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
			} else if (heightMode == MeasureSpec.EXACTLY && lp.height == LayoutParams.MATCH_PARENT) {
				childHeightSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
			} else if (heightMode == MeasureSpec.UNSPECIFIED) {
				childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			} else {
				childHeightSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST);
			}
			// Width is unbounded unless fixed, so items keep their natural width and the row can
			// be wider than the view.
			int childWidthSpec = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			child.measure(childWidthSpec, childHeightSpec);
			maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
		}
		// An exact parent height wins; under AT_MOST the tallest child counts but is capped, so
		// children of 80 and 120 px under a 100 px limit give 100.
		int height = heightMode == MeasureSpec.EXACTLY ? heightSize
				: heightMode == MeasureSpec.AT_MOST ? Math.min(maxHeight, heightSize) : maxHeight;
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
			left += child.getMeasuredWidth();
		}
		scrollTo(clamp(getScrollX()), 0);
	}

	private int maxScroll() {
		int count = getChildCount();
		// The last child's right edge is the row width; a 330 px row in a 200 px view scrolls from
		// 0 to 130, and a narrower row gives 0.
		return count == 0 ? 0 : Math.max(0, getChildAt(count - 1).getRight() - getWidth());
	}

	private int clamp(int x) {
		return Math.max(0, Math.min(x, maxScroll()));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			dragging = false;
			// 能横向滚动时不让外层(右滑关闭)抢走手势
			if (maxScroll() > 0 && getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Intercepts only after the finger passes the slop and there is room to scroll, so
			// plain taps still reach the items' own click handlers.
			if (Math.abs(ev.getX() - downX) > touchSlop && maxScroll() > 0) {
				dragging = true;
				lastX = ev.getX();
			}
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			return maxScroll() > 0;
		case MotionEvent.ACTION_MOVE:
			// A finger moving left makes lastX minus x positive and scrolls toward maxScroll; the
			// clamp stops the scroll at both ends.
			scrollTo(clamp(getScrollX() + (int) (lastX - ev.getX())), 0);
			lastX = ev.getX();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			return true;
		}
		return true;
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}
}
