/*
 * Wraps the Universal-Image-Loader singleton for list rows. The constructor initialises the shared
 * loader once and builds one set of display options. DisplayImage hands each url and ImageView to
 * the singleton with those options.
 */
package com.calrotec.painting.main.adapter.asyncimageloader;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.calrotec.painting.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 列表图片异步加载:交给 Universal-Image-Loader 完成(后台线程下载,内存缓存 + 文件缓存,
 * 在主线程设置到 ImageView;列表复用行时旧的请求自动作废)。
 */
public class ImageLoader {

	private final DisplayImageOptions options;

	public ImageLoader(Context context) {
		com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		// Initialised only if nothing has done so yet, because App also initialises the same
		// singleton; the application context keeps the loader from holding an Activity.
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
		// The launcher icon is shown while loading, for an empty url and after a failure; results
		// are kept in both the memory and disk caches.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_launcher)
				.showImageForEmptyUri(R.drawable.ic_launcher)
				.showImageOnFail(R.drawable.ic_launcher)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
	}

	public void DisplayImage(String url, Activity activity, ImageView imageView) {
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView, options);
	}
}
