package com.belralin.lude.widget;

import android.content.Context;
import android.widget.FrameLayout;

/** SHELL: to be written */
public class WheelView extends FrameLayout {
	public WheelView(Context context) {
		super(context);
	}
}
