/*
 * Builds a month grid out of inflated cells inside a vertical layout. setTheDay adds a month
 * caption, a Sunday-first weekday header row, then rows of seven cells, with blank cells before
 * day 1. Days equal to the strings given to setInDay and setOutDay are highlighted and recorded in
 * the shared static views, and tapping a day cell passes the cell and its yyyy-MM-dd string to the
 * listener. setInDay and setOutDay must come before setTheDay, which reads them while building;
 * the listener is read only when a cell is tapped.
 */
package com.belralin.lude.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belralin.lude.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日历：显示一个月，点击某天回调该天的日期
 */
public class MyCalendar extends LinearLayout {
	/**
	 * Static, so the last highlighted start and end cells are shared by every calendar instance,
	 * and each setTheDay that meets a matching day overwrites them.
	 */
	public static View viewIn;
	public static View viewOut;
	private String inDay = "";
	private String outDay = "";
	private OnDaySelectListener listener;

	public MyCalendar(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	/** 显示该日期所在的月份 */
	public void setTheDay(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.DAY_OF_MONTH, 1);
		TextView tv_month = new TextView(getContext());
		tv_month.setText(new SimpleDateFormat("yyyy年M月").format(date));
		addView(tv_month);
		LinearLayout row = newRow();
		for (String week : new String[] { "日", "一", "二", "三", "四", "五", "六" })
			newCell(row).setText(week);
		// 1号前的空格数
		int blank = c.get(Calendar.DAY_OF_WEEK) - 1;
		int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		String month = new SimpleDateFormat("yyyy-MM-").format(date);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so blank is 0 to 6. A month whose
		// 1st is a Wednesday (4) gets 3 empty cells, and with 31 days the loop makes 34 cells,
		// starting new rows at i = 0, 7, 14, 21 and 28.
		for (int i = 0; i < blank + days; i++) {
			if (i % 7 == 0)
				row = newRow();
			TextView tv_day = newCell(row);
			// Blank cells are still inflated so the weekday columns line up, but they get no text
			// and no click listener.
			if (i < blank)
				continue;
			int d = i - blank + 1;
			// Zero-pads single-digit days so the string has the yyyy-MM-dd form that inDay and
			// outDay are compared with; day 2 ends in -02.
			final String day = month + (d < 10 ? "0" : "") + d;
			final View cell = (View) tv_day.getParent();
			tv_day.setText(d + "");
			if (day.equals(inDay)) {
				mark(cell, "开始");
				viewIn = cell;
			}
			if (day.equals(outDay)) {
				mark(cell, "结束");
				viewOut = cell;
			}
			cell.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onDaySelectListener(cell, day);
				}
			});
		}
	}

	/** 新的一行 */
	private LinearLayout newRow() {
		LinearLayout row = new LinearLayout(getContext());
		row.setWeightSum(7);
		addView(row);
		return row;
	}

	/** 在行中加一格，返回其日期文字 */
	private TextView newCell(LinearLayout row) {
		View cell = LayoutInflater.from(getContext()).inflate(R.layout.item_calendar, row, false);
		row.addView(cell);
		return (TextView) cell.findViewById(R.id.tv_calendar_day);
	}

	/** 标记开始或结束日 */
	private void mark(View cell, String text) {
		cell.setBackgroundColor(Color.parseColor("#33B5E5"));
		((TextView) cell.findViewById(R.id.tv_calendar_day)).setTextColor(Color.WHITE);
		((TextView) cell.findViewById(R.id.tv_calendar)).setText(text);
	}

	public void setInDay(String inDay) {
		this.inDay = inDay;
	}

	public void setOutDay(String outDay) {
		this.outDay = outDay;
	}

	public void setOnDaySelectListener(OnDaySelectListener listener) {
		this.listener = listener;
	}

	public interface OnDaySelectListener {
		void onDaySelectListener(View view, String date);
	}
}
