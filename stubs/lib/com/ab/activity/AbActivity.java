// Stand-in for the andbase framework's AbActivity (no registry serves andbase).
package com.ab.activity;

import android.support.v4.app.FragmentActivity;

import com.ab.view.ioc.AbIocView;

import java.lang.reflect.Field;

public class AbActivity extends FragmentActivity {

	/** 设置布局后，按 @AbIocView 注入控件 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		for (Class<?> c = getClass(); c != null && c != AbActivity.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				AbIocView ioc = field.getAnnotation(AbIocView.class);
				if (ioc != null) {
					try {
						field.setAccessible(true);
						field.set(this, findViewById(ioc.id()));
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
	}
}
