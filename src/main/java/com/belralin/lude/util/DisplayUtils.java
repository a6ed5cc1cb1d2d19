/*
 * Same as DensityUtils.dp2px, with the arguments in the other order.
 */
package com.belralin.lude.util;

import android.content.Context;

public class DisplayUtils {
	/** dip转px */
	public static int dip2px(Context context, float dipValue) {
		return DensityUtils.dp2px(dipValue, context);
	}
}
