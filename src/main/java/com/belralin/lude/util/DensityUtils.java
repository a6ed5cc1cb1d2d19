/*
 * Converts dp to pixels with the display density, adding 0.5 before truncation to round; e.g. 3 dp
 * at density 2.75 gives (int) 8.75 = 8.
 */
package com.belralin.lude.util;

import android.content.Context;

public class DensityUtils {
	/** dp转px */
	public static int dp2px(float dpVal, Context context) {
		return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
