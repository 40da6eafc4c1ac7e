/* Stand-in for the share/sign-in SDK (umeng socialize): only what the app calls, no network, no platform apps. */
package com.umeng.socialize.media;

import android.content.Context;

/** An image to share, given by its URL. */
public class UMImage {

	final String url;

	public UMImage(Context context, String url) {
		this.url = url;
	}
}
