/* Stand-in for the share/sign-in SDK (umeng socialize): only what the app calls, no network, no platform apps. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Sign-in with a platform. doOauthVerify always succeeds: on the main looper it answers onStart, then
 * onComplete(platform, 0, data) where data holds "openid" and "uid" = one id per platform for this
 * install (platform name + a random UUID, kept in SharedPreferences, so the same platform gives the
 * same id again). A verify not yet answered when its screen goes away is answered to the listener
 * given to fetchAuthResultWithBundle by the recreated screen.
 */
public class UMShareAPI {

	private static final String PREFS = "umeng_socialize_standin";
	private static UMShareAPI instance;

	private final Context appContext;
	private SHARE_MEDIA pending;
	private UMAuthListener pendingListener;

	private UMShareAPI(Context context) {
		appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static synchronized UMShareAPI get(Context context) {
		if (instance == null) {
			instance = new UMShareAPI(context);
		}
		return instance;
	}

	/**
	 * The activity is never used here; the real SDK uses it to start the platform's own sign-in
	 * screen.
	 */
	public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
		pending = platform;
		pendingListener = listener;
		new Handler(Looper.getMainLooper()).post(deliver);
	}

	public void fetchAuthResultWithBundle(Activity activity, Bundle savedInstanceState, UMAuthListener listener) {
		if (pending == null) {
			return;
		}
		pendingListener = listener;
		new Handler(Looper.getMainLooper()).post(deliver);
	}

	/** No platform app ever returns to the screen here, so there is nothing to pick up. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/** A pending verify is kept in this object for the whole process, not in the bundle. */
	public void onSaveInstanceState(Bundle outState) {
	}

	/** The screen is going away: forget its listener; a pending verify waits for fetchAuthResultWithBundle. */
	public void release() {
		pendingListener = null;
	}

	private final Runnable deliver = new Runnable() {
		@Override
		public void run() {
			SHARE_MEDIA platform = pending;
			UMAuthListener listener = pendingListener;
			if (platform == null || listener == null) {
				return;
			}
			pending = null;
			pendingListener = null;
			listener.onStart(platform);
			String id = installId(platform);
			// Only "openid" and "uid" are filled here; the real SDK's result map also carries the
			// platform's access token and its expiry.
			Map<String, String> data = new HashMap<String, String>();
			data.put("openid", id);
			data.put("uid", id);
			listener.onComplete(platform, 0, data);
		}
	};

	private String installId(SHARE_MEDIA platform) {
		SharedPreferences prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String key = "id_" + platform.name();
		String id = prefs.getString(key, null);
		if (id == null) {
			id = platform.name().toLowerCase() + "_" + UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString(key, id).commit();
		}
		return id;
	}
}
