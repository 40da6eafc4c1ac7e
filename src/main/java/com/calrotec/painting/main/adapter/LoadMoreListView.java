/*
 * Turns a ListView into a load-more list by listening to its own scroll events. When the last row
 * shows after a real scroll, it makes the footer text visible and calls the registered callback
 * once. The loading flag blocks further calls until onLoadComplete clears it. userScrolled and
 * firedAtCount decide whether the list has really moved.
 */
package com.calrotec.painting.main.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 上拉加载更多:滚到最后一项时显示底部"加载中..."并调用一次 loadMore(),
 * 直到 onLoadComplete() 隐藏底部后才会再次触发。
 * 只有真的滚动过(手指拖动/惯性滑动,或首项已不在顶部)才触发,一屏放得下的短列表不会自动连续加载。
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

	public interface OnLoadMore {
		void loadMore();
	}

	private OnLoadMore onLoadMore;
	private final TextView footer;
	private boolean loading;
	private boolean userScrolled;
	/**
	 * Total item count at the last trigger, or -1 before any trigger, so the "first item below the
	 * top" test fires at most once per list size.
	 */
	private int firedAtCount = -1;

	public LoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		LinearLayout footerRoot = new LinearLayout(context);
		footerRoot.setGravity(Gravity.CENTER);
		footer = new TextView(context);
		footer.setText("加载中...");
		footer.setGravity(Gravity.CENTER);
		footer.setPadding(pad, pad, pad, pad);
		footer.setVisibility(View.GONE);
		footerRoot.addView(footer);
		// Added as a non-selectable footer, so it is counted in getFooterViewsCount and in
		// totalItemCount.
		addFooterView(footerRoot, null, false);
		// The list keeps a single scroll listener, so a later setOnScrollListener call would
		// replace this one and stop loading.
		super.setOnScrollListener(this);
	}

	public void setLoadMoreListen(OnLoadMore onLoadMore) {
		this.onLoadMore = onLoadMore;
	}

	/** 加载结束:隐藏底部,允许下一次加载 */
	public void onLoadComplete() {
		loading = false;
		footer.setVisibility(View.GONE);
	}

	/**
	 * Any dragging or fling state marks a real scroll; returning to idle leaves the mark for
	 * onScroll to use.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState != SCROLL_STATE_IDLE) {
			userScrolled = true;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Header and footer rows are left out, so a list holding only the footer (count 1) never
		// fires.
		boolean hasItems = totalItemCount > getHeaderViewsCount() + getFooterViewsCount();
		boolean atEnd = firstVisibleItem + visibleItemCount >= totalItemCount;
		// Example: after firing at 21 items, an onScroll with first item 5 and still 21 items
		// fires only after a new touch; once the adapter grows to 31, it can fire again.
		boolean scrolled = userScrolled || (firstVisibleItem > 0 && totalItemCount != firedAtCount);
		if (onLoadMore != null && !loading && hasItems && atEnd && scrolled) {
			loading = true;
			userScrolled = false;
			firedAtCount = totalItemCount;
			footer.setVisibility(View.VISIBLE);
			onLoadMore.loadMore();
		}
	}
}
