/*
 * Writes debug messages to Android's log, always under the one fixed tag.
 */
package com.ijunhai.sdk.common.util;

public class Log {

	private static final String TAG = "ChannelAPI";

	public static void d(String msg) {
		android.util.Log.d(TAG, msg);
	}
}
