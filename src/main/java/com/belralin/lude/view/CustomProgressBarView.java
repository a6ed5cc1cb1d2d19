/*
 * Ring progress view. onDraw paints a background circle of the set radius, an arc from the top
 * running clockwise that covers progress percent, and the number in the centre. setProgress jumps
 * straight to a value, while setTargetProgress starts the step Runnable, which moves progress one
 * unit every 10 ms until it reaches the target. Both setters first cancel any pending step, so
 * only one animation runs at a time.
 */
package com.belralin.lude.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条：背景圆、从顶部顺时针的进度弧和中间的数字
 */
public class CustomProgressBarView extends View {
	private Paint backPaint, frontPaint, textPaint;
	/**
	 * Starts at 0, so only the number shows until setRadius is called.
	 */
	private int radius;
	/**
	 * progress is the value drawn and targetProgress is where step is heading; the two are equal
	 * when nothing is animating.
	 */
	private int progress, targetProgress;
	private RectF oval = new RectF();

	/** 逐步走向目标进度 */
	private Runnable step = new Runnable() {
		@Override
		public void run() {
			// E.g. going from 0 to 40 takes 40 steps, about 400 ms.
			progress += progress < targetProgress ? 1 : -1;
			invalidate();
			if (progress != targetProgress) {
				postDelayed(this, 10);
			}
		}
	};

	public CustomProgressBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		backPaint.setStyle(Paint.Style.STROKE);
		frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		frontPaint.setStyle(Paint.Style.STROKE);
		frontPaint.setColor(Color.WHITE);
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f, cy = getHeight() / 2f;
		canvas.drawCircle(cx, cy, radius, backPaint);
		oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
		// -90 starts the arc at the top, and the sweep is 360 * progress / 100; e.g. 25 gives 90
		// degrees.
		canvas.drawArc(oval, -90, 360f * progress / 100, false, frontPaint);
		// Subtracting half of ascent plus descent centres the text vertically on cy.
		canvas.drawText(String.valueOf(progress), cx,
				cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
	}

	public void setRadius(int radius) {
		this.radius = radius;
		invalidate();
	}
	public void setBackStrokeCircleWidth(int width) {
		backPaint.setStrokeWidth(width);
		invalidate();
	}
	public void setFrontStrokeCircleWidth(int width) {
		frontPaint.setStrokeWidth(width);
		invalidate();
	}
	public void setBackCircleColor(int color) {
		backPaint.setColor(color);
		invalidate();
	}
	public void setFrontCircleColor(int color) {
		frontPaint.setColor(color);
		invalidate();
	}
	public void setTextSize(int size) {
		textPaint.setTextSize(size);
		invalidate();
	}
	public void setTextColor(int color) {
		textPaint.setColor(color);
		invalidate();
	}
	public void setProgress(int progress) {
		// Cancels a running step so it cannot move progress away from the value just set.
		removeCallbacks(step);
		this.progress = progress;
		targetProgress = progress;
		invalidate();
	}
	public void setTargetProgress(int target) {
		removeCallbacks(step);
		targetProgress = target;
		// Equal values post nothing, so the loop never starts when there is no distance to cover.
		if (progress != target) {
			post(step);
		}
	}
}
