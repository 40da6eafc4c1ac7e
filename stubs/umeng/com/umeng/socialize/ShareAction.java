/* Stand-in for the share/sign-in SDK (umeng socialize): only what the app calls, no network, no platform apps. */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;

/**
 * One share. share() answers on the main looper, as the real SDK does when it returns: onStart then
 * onResult for the chosen platform; onError when there is no platform or nothing (null) to share.
 */
public class ShareAction {

	private Object media;
	private SHARE_MEDIA platform;
	private UMShareListener callback;

	/**
	 * The activity is ignored in this stub; the real ShareAction keeps it to open the chosen
	 * platform's share screen.
	 */
	public ShareAction(Activity activity) {
	}

	public ShareAction withMedia(UMImage image) {
		media = image;
		return this;
	}

	public ShareAction withMedia(UMVideo video) {
		media = video;
		return this;
	}

	public ShareAction setPlatform(SHARE_MEDIA platform) {
		this.platform = platform;
		return this;
	}

	public ShareAction setCallback(UMShareListener callback) {
		this.callback = callback;
		return this;
	}

	public void share() {
		final UMShareListener listener = callback;
		final SHARE_MEDIA target = platform;
		final boolean hasMedia = media != null;
		if (listener == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onStart(target);
				if (target == null) {
					listener.onError(null, new IllegalStateException("no platform chosen"));
				} else if (!hasMedia) {
					listener.onError(target, new IllegalArgumentException("nothing to share"));
				} else {
					listener.onResult(target);
				}
			}
		});
	}
}
