package com.calrotec.painting.base.comm;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.BaseAdapter;

import com.calrotec.painting.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 所有列表 Adapter 的基类: 图片加载、防重复点击、空字符串和网络判断
 */
public abstract class CommonAdapter extends BaseAdapter {

	public ImageLoader imageLoader = ImageLoader.getInstance();

	// 设置显示图片属性
	public DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true).showStubImage(R.drawable.ic_launcher)
			.showImageForEmptyUri(R.drawable.ic_launcher)
			.showImageOnFail(R.drawable.ic_launcher).resetViewBeforeLoading(true)
			.cacheInMemory(true).bitmapConfig(Bitmap.Config.ARGB_8888)
			.cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY)
			.displayer(new SimpleBitmapDisplayer()).build();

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
		return str == null || str.length() == 0;
	}

	/**
	 * 是否有可用网络
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo[] info = cm.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}
}
