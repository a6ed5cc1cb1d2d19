package com.belralin.lude.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** SHELL: to be written */
public class CustomProgressBarView extends View {
	public CustomProgressBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public void setRadius(int radius) {}
	public void setBackStrokeCircleWidth(int width) {}
	public void setFrontStrokeCircleWidth(int width) {}
	public void setBackCircleColor(int color) {}
	public void setFrontCircleColor(int color) {}
	public void setTextSize(int size) {}
	public void setTextColor(int color) {}
	public void setProgress(int progress) {}
	public void setTargetProgress(int target) {}
}
