/*
 * Initialises the shared ImageLoader once with its default configuration on the application
 * context; because of the isInited check, later calls do nothing.
 */
package com.calrotec.painting.base.util.imageview;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/** 图片请求的一次性初始化(横幅 Advertisements 用 UIL 加载图片) */
public class RequestManager {

	public static void init(Context context) {
		ImageLoader loader = ImageLoader.getInstance();
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
	}
}
