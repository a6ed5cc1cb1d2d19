// Stand-in for the zhy utils' ScreenUtils (no registry serves it): the screen size from the display metrics.
package com.zhy.utils;

import android.content.Context;

public class ScreenUtils {
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
