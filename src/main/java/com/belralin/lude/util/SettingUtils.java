/*
 * Static helpers that read and write string and boolean settings in one private SharedPreferences
 * file, fetched again on each call.
 */
package com.belralin.lude.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 设置项的读写，全部存于同一个SharedPreferences文件
 */
public class SettingUtils {
	private static final String FILE_NAME = "lude_settings";

	private static SharedPreferences getSp(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public static String get(Context context, String key, String defValue) {
		return getSp(context).getString(key, defValue);
	}

	public static boolean get(Context context, String key, boolean defValue) {
		// If the key holds a string, SharedPreferences throws ClassCastException here instead of
		// returning the default.
		return getSp(context).getBoolean(key, defValue);
	}

	public static void set(Context context, String key, String value) {
		// commit writes synchronously, so the value is stored when set returns, but it blocks the
		// calling thread.
		getSp(context).edit().putString(key, value).commit();
	}

	public static void set(Context context, String key, boolean value) {
		getSp(context).edit().putBoolean(key, value).commit();
	}
}
