/* Stand-in for the share/sign-in SDK (umeng socialize): only what the app calls, no network, no platform apps. */
package com.umeng.social.tool;

import android.graphics.Bitmap;

/** A watermark for a shared image: a bitmap and where it sits. */
public class UMImageMark {

	/**
	 * Gravity and bitmap are only stored; nothing in this stub draws the mark onto a shared image,
	 * as the real SDK does.
	 */
	int gravity;
	Bitmap markBitmap;

	public void setGravity(int gravity) {
		this.gravity = gravity;
	}

	public void setMarkBitmap(Bitmap markBitmap) {
		this.markBitmap = markBitmap;
	}
}
