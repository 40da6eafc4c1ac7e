/*
 * ListView that grows to show all its rows instead of scrolling them.
 */
package com.calrotec.painting.base.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** 展开全部高度的ListView(放在ScrollView中使用,自身不滚动) */
public class MyListView extends ListView {

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// An AT_MOST limit far above any screen lets every row be measured; shifting by 2 keeps
		// the value within the 30 size bits of a MeasureSpec.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
