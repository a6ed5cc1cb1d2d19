/*
 * Plain ScrollView subclass that has only the layout-inflation constructor and adds no behaviour
 * of its own.
 */
package com.belralin.lude.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 首页的滚动视图
 */
public class MyScrollView extends ScrollView {
	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
