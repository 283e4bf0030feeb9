/*
 * Writes error-level lines to Android's Log, under the tag "LogUtils" when no tag is given.
 */
package cn.fenritor.android.commonly.utils;

import android.util.Log;

public class LogUtils {
	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void e(String msg) {
		Log.e("LogUtils", msg);
	}
}
