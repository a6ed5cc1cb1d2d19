/*
 * Keeps a ViewPager's sideways drags from being taken by an enclosing scrolling parent: each
 * touch-down blocks the parent from intercepting. Each move keeps that block only while the
 * horizontal distance from the down point is at least the vertical one.
 */
package com.belralin.lude.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放在滚动页面中的ViewPager：横向拖动时不让父视图拦截
 */
public class HorizontalScrollViewPager extends ViewPager {
	private float downX, downY;

	public HorizontalScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			// 横向拖动留给自己，竖向拖动交给父视图
			getParent().requestDisallowInterceptTouchEvent(
					Math.abs(ev.getX() - downX) >= Math.abs(ev.getY() - downY));
			break;
		default:
			break;
		}
		// Only the parent's interception is toggled; every event still reaches the pager's own
		// handling.
		return super.dispatchTouchEvent(ev);
	}
}
