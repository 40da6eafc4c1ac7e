/*
 * Base for list adapters that reuses the activity helpers: empty and network checks forward to
 * CommonActivity, and image options come from whichever screen was last created when the adapter
 * is built.
 */
package com.calrotec.painting.base.comm;

import android.content.Context;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 所有列表 Adapter 的基类: 图片加载、防重复点击、空字符串和网络判断
 */
public abstract class CommonAdapter extends BaseAdapter {

	public ImageLoader imageLoader = ImageLoader.getInstance();

	// 设置显示图片属性 (与 CommonActivity 相同)
	public DisplayImageOptions options = CommonActivity.commonActivity.options;

	/**
	 * A fresh listener for each adapter, but the shown-URI list behind it is static, so fade-in
	 * state is shared with the activities.
	 */
	public ImageLoadingListener animateFirstListener = new CommonActivity.AnimateFirstDisplayListener();

	/** 防止重复点击: 同一个 Adapter 的所有行共用 */
	public long lastClickTime = 0L;

	public CommonAdapter() {
		super();
	}

	/**
	 * 字符串是否为空 (null 或 "")
	 */
	public boolean isEmpty(String str) {
		return CommonActivity.isEmpty(str);
	}

	/**
	 * 是否有可用网络
	 */
	public static boolean isNetworkAvailable(Context context) {
		return CommonActivity.isNetworkAvailable(context);
	}
}
