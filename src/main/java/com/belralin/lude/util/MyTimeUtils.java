/*
 * Formats epoch milliseconds as a yyyy-MM-dd date in the device's default time zone, with a new
 * formatter on each call.
 */
package com.belralin.lude.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyTimeUtils {
	/** 毫秒转 yyyy-MM-dd */
	public static String getData(long time) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
	}
}
