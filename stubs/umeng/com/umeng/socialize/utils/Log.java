/* Stand-in for the share/sign-in SDK (umeng socialize): only what the app calls, no network, no platform apps. */
package com.umeng.socialize.utils;

/** Writes to android.util.Log; a null message is written as "null". */
public class Log {

	public static void i(String tag, String msg) {
		android.util.Log.i(tag, String.valueOf(msg));
	}
}
