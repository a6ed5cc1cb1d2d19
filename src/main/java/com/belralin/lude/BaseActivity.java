/*
 * Base screen class that adds a short toast helper and a right-fling gesture that closes the
 * screen. Every touch goes through dispatchTouchEvent, which feeds it to a GestureDetector before
 * normal dispatch. The fling listener checks isHuaDong, which subclasses can turn off with
 * setIsHuaDong.
 */
package com.belralin.lude;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Toast;

import com.ab.activity.AbActivity;

/**
 * 所有页面的基类：提示与右滑返回
 */
public class BaseActivity extends AbActivity {
	/** 是否允许右滑关闭页面 */
	private boolean isHuaDong = true;
	private GestureDetector detector;

	public void setIsHuaDong(boolean isHuaDong) {
		this.isHuaDong = isHuaDong;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The detector is built on the first touch and then reused for every later event.
		if (detector == null) {
			detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
				// Closing needs a rightward move of more than 200 px that is more horizontal than
				// vertical; e.g. dx 250, dy 80 closes, but dx 250, dy 300 does not.
				@Override
				public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
					// 向右滑动且水平距离大于竖直距离时关闭页面
					if (isHuaDong && e1 != null && e2.getX() - e1.getX() > 200
							&& Math.abs(e2.getX() - e1.getX()) > Math.abs(e2.getY() - e1.getY())) {
						finish();
						overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
						return true;
					}
					return false;
				}
			});
		}
		// The detector only observes and its result is ignored, so every event, even a closing
		// fling, still reaches the views through super.
		detector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Toast:提示
	 * 
	 * @param content
	 */
	public void prompt(String content) {
		Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
	}
}
