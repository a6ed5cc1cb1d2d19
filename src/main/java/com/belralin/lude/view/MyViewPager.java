/*
 * A ViewPager that swallows all touch input, so users cannot swipe or tap its pages and paging
 * happens only from code.
 */
package com.belralin.lude.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager {

	public MyViewPager(Context context) {
		super(context);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Consumes every touch event without dispatching it
		return true;
	}
	
}
