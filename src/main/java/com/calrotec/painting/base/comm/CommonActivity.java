/*
 * Base activity that screens extend, keeping process-wide request state in static fields next to
 * per-screen image loading settings. There is one static loading dialog: loading always dismisses
 * the previous one first, so at most one shows across all screens. Each onCreate makes the new
 * screen the shared commonActivity, which adapters and other screens read for options and
 * dialogPost, and onDestroy drops the screen from activitylist, which closeActivity finishes and
 * empties. The other helpers check network, empty strings and phone formats, throttle clicks,
 * build file names, encode images and manage cache files.
 */
package com.calrotec.painting.base.comm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrotec.painting.R;
import com.calrotec.painting.base.util.photo.ToastUtil;
import com.calrotec.painting.base.wsdl.ConnectWsdl;
import com.calrotec.painting.main.activity.PostActivity;
import com.calrotec.painting.main.activity.VoidPostActivity;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * 所有 Activity 的基类: 公共的请求参数、加载框、Toast、网络判断等
 */
public class CommonActivity extends Activity {

	/** 短信验证码倒计时(秒) */
	public static final int COUNT_DOWN = 60;

	/** 防止重复点击: 所有界面共用一个时间 */
	public static long lastClickTime = 0L;

	/** 请求参数: 方法名、参数(json)、签名 */
	public static String MenthodName;
	public static String MenthodParms;
	public static String Sign;

	public static Gson gson = new Gson();
	public static ConnectWsdl wsdl = new ConnectWsdl();

	/** 是否已登录 */
	public static boolean Login = false;

	/** 打开的界面, closeActivity() 时全部关闭 */
	public static List<Activity> activitylist = new ArrayList<Activity>();

	/** 加载框 */
	private static Dialog loadingDialog;

	/**
	 * Compiled once; the ^ and $ anchors require the whole string to match, so any extra character
	 * fails.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	/**
	 * 供非 CommonActivity 的界面(Me/My/OtherHomePageActivity)使用 imageLoader/options/dialogPost。
	 * 类加载时先建一个普通实例, 保证不为 null; 每个 CommonActivity 界面 onCreate 时再替换为自己。
	 */
	public static CommonActivity commonActivity = new CommonActivity();

	// ---------------- 实例成员 ----------------

	public ImageLoader imageLoader = ImageLoader.getInstance();

	// 设置显示图片属性
	public DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true).showStubImage(R.drawable.ic_launcher)
			.showImageForEmptyUri(R.drawable.ic_launcher)
			.showImageOnFail(R.drawable.ic_launcher).resetViewBeforeLoading(true)
			.cacheInMemory(true).bitmapConfig(Bitmap.Config.ARGB_8888)
			.cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY)
			.displayer(new SimpleBitmapDisplayer()).build();

	/**
	 * One listener per activity, but the set of shown URIs inside AnimateFirstDisplayListener is
	 * static, so an image fades in only the first time across all screens.
	 */
	public ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	/** 拍照/相册选择等弹框 (子类赋值使用) */
	public Dialog Dialog;

	/** 0 拍照, 1 相册 */
	public int REQUEST_CODE = 0;

	/**
	 * Per instance, unlike the static lastClickTime, so each screen throttles its own clicks.
	 */
	private long lastQuickClickTime = 0L;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Overwrites the shared reference on every screen creation; onDestroy does not reset it,
		// so it can still point at a finished screen.
		commonActivity = this;
	}

	@Override
	protected void onDestroy() {
		// removeAll with a singleton drops every occurrence, so a screen added twice leaves
		// nothing behind.
		activitylist.removeAll(Collections.singleton(this));
		super.onDestroy();
	}

	/**
	 * 返回按钮 (android:onClick="finish")
	 */
	public void finish(View v) {
		finish();
	}

	/**
	 * 关闭所有已打开的界面
	 */
	public static void closeActivity() {
		// finish does not destroy the activity at once, so onDestroy's removal does not run inside
		// this loop; clearing afterwards leaves those later removals nothing to find.
		for (Activity activity : activitylist) {
			activity.finish();
		}
		activitylist.clear();
	}

	// ---------------- 加载框 ----------------

	/**
	 * 显示加载框
	 */
	public static void loading(Context context) {
		// Dismisses any earlier dialog first, so the static field never loses track of one that is
		// still showing.
		Dismiss();
		// The dialog belongs to the given context's window, so it should be a live activity; the
		// translucent theme keeps the screen behind it visible.
		loadingDialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
		loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		loadingDialog.setContentView(R.layout.dialog_loading);
		// Back can cancel it but a touch outside cannot; a cancelled dialog stays in loadingDialog
		// until Dismiss runs.
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
	}

	public void loading() {
		loading(this);
	}

	/**
	 * 关闭加载框, 没有显示时什么都不做
	 */
	public static void Dismiss() {
		// Clearing the field makes repeat calls no-ops and lets the next loading call start fresh.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	// ---------------- 工具方法 ----------------

	/**
	 * 是否有可用网络
	 */
	public static boolean isNetworkAvailable(Context context) {
		// Scans every network the ConnectivityManager reports and returns true on the first
		// CONNECTED one; a missing service or a null array gives false.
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

	/**
	 * 字符串是否为空 (null 或 "")
	 */
	public static boolean isEmpty(String str) {
		// Only null and zero length count; a string of spaces is not empty.
		return str == null || str.length() == 0;
	}

	/**
	 * 手机号格式验证: 11 位, 1[3-9] 开头
	 */
	public static boolean isMobile(String mobile) {
		// Trims before matching, so " 13812345678 " passes, while null returns false instead of
		// throwing.
		return mobile != null && MOBILE.matcher(mobile.trim()).matches();
	}

	/**
	 * 防止快速重复点击, true 表示本次点击有效
	 */
	public boolean quickClick() {
		// Accepts a click only if more than 500 ms have passed since the last accepted one; a
		// click at 300 ms is rejected and does not restart the window, so one at 600 ms is
		// accepted.
		long now = System.currentTimeMillis();
		if (now - lastQuickClickTime > 500) {
			lastQuickClickTime = now;
			return true;
		}
		return false;
	}

	/**
	 * 随机文件名 (拍照保存)
	 */
	public String generateWord() {
		// The name is the millisecond clock digits followed by six random lowercase letters or
		// digits, such as k3x9qa; two names match only if both the millisecond and all six
		// characters coincide.
		String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
		Random random = new Random();
		StringBuilder sb = new StringBuilder();
		sb.append(System.currentTimeMillis());
		for (int i = 0; i < 6; i++) {
			sb.append(chars.charAt(random.nextInt(chars.length())));
		}
		return sb.toString();
	}

	/**
	 * Bitmap 压缩为 JPEG 后转 Base64 字符串
	 */
	public String Bitmap2StrByBase64(Bitmap bit) {
		// A null bitmap gives null instead of a string, so callers must check before sending.
		if (bit == null) {
			return null;
		}
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// JPEG at quality 90 drops any transparency; NO_WRAP keeps the Base64 text on one line
		// without breaks, ready for a JSON field.
		bit.compress(Bitmap.CompressFormat.JPEG, 90, bos);
		return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
	}

	/**
	 * 图片缓存目录
	 */
	public File getDiskCacheDir(Context context) {
		File dir = null;
		// Prefers the app's external cache when storage is mounted, falls back to the internal
		// cache when that is unavailable or null, and creates the folder if it is missing.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			dir = context.getExternalCacheDir();
		}
		if (dir == null) {
			dir = context.getCacheDir();
		}
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	/**
	 * 递归删除文件或目录 (清除缓存)
	 */
	public void delete(File file) {
		// A null or missing file returns at once; directories are emptied depth-first before they
		// delete themselves, because a non-empty directory cannot be deleted.
		if (file == null || !file.exists()) {
			return;
		}
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					delete(child);
				}
			}
		}
		file.delete();
	}

	/**
	 * 发布选择: 发图片 / 拍视频 / 取消
	 */
	public void dialogPost(final Context context) {
		// Builds a fresh chooser dialog on each call; the picture choice opens PostActivity, the
		// video choice VoidPostActivity, and every button closes the dialog.
		final Dialog Dialog1 = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
		Dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Dialog1.setContentView(R.layout.dialog_post);
		TextView btn_void = (TextView) Dialog1.findViewById(R.id.btn_void);
		TextView btn_photo = (TextView) Dialog1.findViewById(R.id.btn_photo);
		TextView btn_cancel = (TextView) Dialog1.findViewById(R.id.btn_cancel);
		Dialog1.show();
		btn_photo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				context.startActivity(new Intent(context, PostActivity.class));
				Dialog1.dismiss();
			}
		});
		btn_void.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				context.startActivity(new Intent(context, VoidPostActivity.class));
				Dialog1.dismiss();
			}
		});
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Dialog1.dismiss();
			}
		});
	}

	/**
	 * Toast
	 */
	public static class ToastUtil3 {
		/**
		 * Thin static wrapper that forwards to ToastUtil.show.
		 */
		public static void showToast(Context context, String text) {
			ToastUtil.show(context, text);
		}
	}

	/**
	 * 图片第一次显示时淡入
	 */
	static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static, so every listener instance shares it; entries are never removed, so the list
		 * only grows and contains scans all of it.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// Only a real bitmap shown in an ImageView fades; the first completion for a URI
			// animates for 500 ms and records the URI, and later loads of it appear at once.
			if (loadedImage != null && view instanceof ImageView) {
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(view, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
}
