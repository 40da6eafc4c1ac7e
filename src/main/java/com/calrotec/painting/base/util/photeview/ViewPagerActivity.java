/*
 * Shows the paths from the "urls" extra as full-screen pages on a black ViewPager, opening at
 * "current" when that index exists. Each page is decoded when it is instantiated and dropped when
 * it is destroyed, so only the pages the ViewPager keeps around hold bitmaps.
 */
package com.calrotec.painting.base.util.photeview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * 图片预览：全屏左右滑动查看 PostActivity 选中的图片，点击关闭。
 * Extras: "urls" = ArrayList&lt;String&gt; of file paths, "current" = index as a String.
 */
public class ViewPagerActivity extends Activity {
	/** Longest side a preview is decoded to. */
	private static final int MAX_SIDE = 1280;
	/**
	 * The list stays empty when the extra is missing, which gives a pager with no pages.
	 */
	private ArrayList<String> urls = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int current = 0;
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			if (bundle.getStringArrayList("urls") != null) {
				urls = bundle.getStringArrayList("urls");
			}
			try {
				// A non-numeric "current" falls back to 0; an out-of-range value is ignored below,
				// which leaves the first page showing.
				current = Integer.parseInt(bundle.getString("current", "0"));
			} catch (NumberFormatException e) {
				current = 0;
			}
		}
		ViewPager pager = new ViewPager(this);
		pager.setBackgroundColor(Color.BLACK);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return urls.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView imageView = new ImageView(ViewPagerActivity.this);
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				// A null bitmap leaves an empty black page that can still be tapped to close.
				imageView.setImageBitmap(decode(urls.get(position)));
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
				container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				return imageView;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		if (current >= 0 && current < urls.size()) {
			pager.setCurrentItem(current);
		}
		setContentView(pager);
	}

	/**
	 * Decodes the file scaled down by a power of two so its longest side is at most MAX_SIDE;
	 * null (an empty page) when the file can't be read.
	 */
	private static Bitmap decode(String path) {
		if (path == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// This first pass reads only the image dimensions and allocates no pixels.
		BitmapFactory.decodeFile(path, options);
		// Example: a 4000x3000 image gives side 4000. Both 4000/1 and 4000/2 exceed 1280, but
		// 4000/4 = 1000 does not, so the sample size is 4.
		int side = Math.max(options.outWidth, options.outHeight);
		int sample = 1;
		while (side / sample > MAX_SIDE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
