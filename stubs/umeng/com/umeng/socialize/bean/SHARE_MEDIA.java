/* Stand-in for the share/sign-in SDK (umeng socialize): only what the app calls, no network, no platform apps. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	/**
	 * Only four platforms are listed here; the real enum has many more, such as QZONE.
	 */
	QQ, WEIXIN, WEIXIN_CIRCLE, SINA
}
