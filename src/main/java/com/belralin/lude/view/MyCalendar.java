package com.belralin.lude.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Date;

/** SHELL: to be written */
public class MyCalendar extends LinearLayout {
	public static View viewIn;
	public static View viewOut;

	public MyCalendar(Context context) {
		super(context);
	}
	public void setTheDay(Date date) {}
	public void setInDay(String inDay) {}
	public void setOutDay(String outDay) {}
	public void setOnDaySelectListener(OnDaySelectListener listener) {}

	public interface OnDaySelectListener {
		void onDaySelectListener(View view, String date);
	}
}
