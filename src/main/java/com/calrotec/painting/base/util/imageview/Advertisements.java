/*
 * initView turns a JSON array into a ViewPager of ImageViews inside a FrameLayout whose height is
 * two fifths of the screen width. Each image is loaded through Universal Image Loader after
 * RequestManager has initialised it. Auto-flipping is driven by one Runnable on a main-looper
 * Handler, which the root's window attach and detach events start and stop. A click maps the page
 * index to the same index in the FindBean's top list and opens DetailsActivity.
 */
package com.calrotec.painting.base.util.imageview;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calrotec.painting.base.IConstants;
import com.calrotec.painting.base.bean.FindBean;
import com.calrotec.painting.base.entity.FindListTopEntity;
import com.calrotec.painting.base.util.photo.ScreenUtils;
import com.calrotec.painting.main.activity.DetailsActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现页顶部横幅:每个 {"head_img": url} 一页,可左右滑动,每 timeDuration 毫秒自动翻到下一页。
 * 点第 i 页打开置顶帖子 ListTop[i] 的详情(与发现页里帖子格子的做法相同)。
 */
public class Advertisements {

	private final Context context;
	private final boolean fitXY; // true: 图片拉伸铺满; false: 居中裁剪
	private final int timeDuration;
	/**
	 * The Handler is bound to the main looper, so flips change the pager on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public Advertisements(Context context, boolean fitXY, LayoutInflater inflater, int timeDuration) {
		this.context = context;
		this.fitXY = fitXY;
		this.timeDuration = timeDuration;
	}

	public View initView(JSONArray advertiseArray, final FindBean findBean) {
		// This must run before displayImage, which needs an initialised ImageLoader.
		RequestManager.init(context);
		FrameLayout root = new FrameLayout(context);
		root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ScreenUtils.getScreenWidth(context) * 2 / 5));
		final ViewPager pager = new ViewPager(context);
		root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
		final List<ImageView> pages = new ArrayList<ImageView>();
		for (int i = 0; i < advertiseArray.length(); i++) {
			// The click listener captures this final copy of i.
			final int index = i;
			ImageView iv = new ImageView(context);
			iv.setScaleType(fitXY ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER_CROP);
			// An element that is not an object, or has no head_img, gives a null url, which is
			// passed on to displayImage.
			String url = advertiseArray.optJSONObject(i) == null ? null : advertiseArray.optJSONObject(i).optString("head_img", null);
			ImageLoader.getInstance().displayImage(url, iv, options);
			iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openTop(findBean, index);
				}
			});
			pages.add(iv);
		}
		// The adapter hands out the ImageViews built above instead of creating pages, so each page
		// keeps its loaded image when it is removed and added back.
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pages.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(pages.get(position));
				return pages.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});

		// 自动翻页:显示在窗口上时开始,移出窗口时停止
		final Runnable flip = new Runnable() {
			@Override
			public void run() {
				if (pages.size() > 1) {
					// The index wraps around: with 3 pages, the pager goes from index 2 to 0.
					pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size());
				}
				// The Runnable reposts itself every timeDuration until detaching from the window
				// removes it.
				handler.postDelayed(this, timeDuration);
			}
		};
		root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
				// Removing first stops a second attach from queuing a second chain of flips.
				handler.removeCallbacks(flip);
				// With a single page or a non-positive duration, flipping never starts.
				if (pages.size() > 1 && timeDuration > 0) {
					handler.postDelayed(flip, timeDuration);
				}
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				handler.removeCallbacks(flip);
			}
		});
		return root;
	}

	/** 打开置顶帖子详情 */
	private void openTop(FindBean findBean, int index) {
		// The top list must have at least as many entries as the banner array, in the same order,
		// because the page index selects the entry.
		FindListTopEntity top = findBean.getBackData().getListTop().get(index);
		Intent intent = new Intent(context, DetailsActivity.class);
		intent.putExtra("Id", top.getId());
		// loginUserId is read from USER_INFO at click time and is null when no "Id" is saved.
		intent.putExtra("loginUserId", context.getSharedPreferences(IConstants.USER_INFO, Context.MODE_PRIVATE).getString("Id", null));
		intent.putExtra("UserId", top.getUserId());
		intent.putExtra("IsFavor", top.getIsFavor());
		intent.putExtra("ActiveId", top.getActiveId());
		context.startActivity(intent);
	}
}
