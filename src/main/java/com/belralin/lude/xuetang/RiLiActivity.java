/*
 * Shows one calendar per month between the start and end year/month passed in the Intent, and lets
 * the user pick a start day and then an end day. The range is built by getDated and rendered as
 * stacked MyCalendar views, each reporting taps back to onDaySelectListener. A valid pair of days
 * is saved under the "dataIn" and "dateOut" settings, and then the activity closes. The caller
 * rebuilds its request from those settings when it resumes.
 */
package com.belralin.lude.xuetang;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.view.ioc.AbIocView;
import com.belralin.lude.BaseActivity;
import com.belralin.lude.ExampleApplication;
import com.belralin.lude.R;
import com.belralin.lude.util.SettingUtils;
import com.belralin.lude.view.MyCalendar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RiLiActivity extends
		BaseActivity implements MyCalendar.OnDaySelectListener {
	
	@AbIocView(id = R.id.search_leftLayout)
	private LinearLayout search_leftLayout;
	@AbIocView(id = R.id.search_titleText)
	private TextView search_titleText;


	MyCalendar calendar;
	LinearLayout ll;
	String nowday;
	private int startY;
	private int startM;
	private int endY;
	private int endM;
	SimpleDateFormat sd1;
	SimpleDateFormat sd2;
	Date date;
	long nd = 1000 * 24 * 60 * 60;
	SimpleDateFormat simpleDateFormat;
	private String inday;
	private String outday;
	SharedPreferences sp;
	SharedPreferences.Editor editor;
	private String sp_inday;
	private String sp_outday;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xuetang_rili);
		
		sp = getSharedPreferences("date", MODE_PRIVATE);
		sp_inday = sp.getString("dateIn", "");
		sp_outday = sp.getString("dateOut", "");
		editor = sp.edit();

		simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		nowday = simpleDateFormat.format(new Date());

		sd1 = new SimpleDateFormat("yyyy");
		sd2 = new SimpleDateFormat("dd");
		
		ll = (LinearLayout) findViewById(R.id.ll);
		Intent intent = getIntent();
		String startYear = intent.getStringExtra("startYear");
		String startMonth = intent.getStringExtra("startMonth");
		String endYear = intent.getStringExtra("endYear");
		String endMonth = intent.getStringExtra("endMonth");
		// Requires all four extras as numeric strings. A month such as "03" parses to 3, and a
		// missing extra makes Integer.valueOf throw.
		startY = Integer.valueOf(startYear);
		startM = Integer.valueOf(startMonth);
		endY = Integer.valueOf(endYear);
		endM = Integer.valueOf(endMonth);
		init();
		
		initView();
	}
	private void initView() {
		
		search_titleText.setText(R.string.xuetang_tongjishijian);
		
		search_leftLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RiLiActivity.this.finish();
			}
		});
		
	}
	private void init() {
		// 获取指定时间内的时间
		List<String> listDate = getDated();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// Reads the range saved by an earlier selection, using the same keys that
		// onDaySelectListener writes. Each calendar can then mark the days chosen before.
		String in = SettingUtils.get(ExampleApplication.getInstance()
				.getApplicationContext(), "dataIn", "");
		String out = SettingUtils.get(ExampleApplication.getInstance()
				.getApplicationContext(), "dateOut", "");

		for (int i = 0; i < listDate.size(); i++) {
			// Adds one calendar per month string. Each receives the first day of its month through
			// setTheDay and sends day taps to this activity.
			calendar = new MyCalendar(this);
			calendar.setLayoutParams(params);
			Date date = null;
			try {
				date = simpleDateFormat.parse(listDate.get(i));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// A stored day is passed on only when it is non-empty, so no day is marked before any
			// range has been saved.
			if (!"".equals(in)) {
				calendar.setInDay(in);
			} 
			if (!"".equals(out)) {
				calendar.setOutDay(out);
			} 
			calendar.setTheDay(date);
			calendar.setOnDaySelectListener(this);

			ll.addView(calendar);
		}
	}

	@Override
	public void onDaySelectListener(View view, String date) {
		String in = SettingUtils.get(ExampleApplication.getInstance()
				.getApplicationContext(), "dataIn", "");
		String out = SettingUtils.get(ExampleApplication.getInstance()
				.getApplicationContext(), "dateOut", "");
		// Before a new tap is handled, the previously marked start and end cells, held in
		// MyCalendar's static fields, are set back to white with black text and an empty label.
		if (!"".equals(in)) {
			MyCalendar.viewIn.setBackgroundColor(Color.WHITE);
			TextView tv_day = (TextView) MyCalendar.viewIn
					.findViewById(R.id.tv_calendar_day);
			TextView tv_calendar = (TextView) MyCalendar.viewIn
					.findViewById(R.id.tv_calendar);

			tv_day.setTextColor(Color.BLACK);
			tv_calendar.setText("");
		} 

		if (!"".equals(out)) {
			MyCalendar.viewOut.setBackgroundColor(Color.WHITE);
			TextView tv_day = (TextView) MyCalendar.viewOut
					.findViewById(R.id.tv_calendar_day);
			TextView tv_calendar = (TextView) MyCalendar.viewOut
					.findViewById(R.id.tv_calendar);
			tv_day.setTextColor(Color.BLACK);
			tv_calendar.setText("");
		} 

		
			// Takes the day part of the "yyyy-MM-dd" string and strips the leading zero for days
			// below 10, so "07" shows as "7". Days such as "10" or "20" skip the branch, which
			// keeps their zero.
			String dateDay = date.split("-")[2];
			if (Integer.parseInt(dateDay) < 10) {
				dateDay = date.split("-")[2].replace("0", "");
			}
			TextView textDayView = (TextView) view
					.findViewById(R.id.tv_calendar_day);
			TextView textView = (TextView) view.findViewById(R.id.tv_calendar);
			view.setBackgroundColor(Color.parseColor("#33B5E5"));
			textDayView.setTextColor(Color.WHITE);
			
			
			
			// inday starts null in each new activity, so the first tap always becomes the start
			// day and is labelled as the start.
			if (inday == null || inday.equals("")) {
				textDayView.setText(dateDay);
				textView.setText("开始");
				inday = date;
			} else {
				// Tapping the start day again clears its highlight and the start, so the next tap
				// chooses a new start.
				if (inday.equals(date)) {
					view.setBackgroundColor(Color.WHITE);
					textDayView.setText(dateDay);
					textDayView.setTextColor(Color.BLACK);
					textView.setText("");
					inday = "";
				} else {
					long in_d = 0;
					long out_d = 0;
					try {
						out_d = simpleDateFormat.parse(date).getTime();
						in_d = simpleDateFormat.parse(inday).getTime();
					} catch (ParseException e) {
						e.printStackTrace();
					}

					// An end day earlier than the start reverts the tapped cell and shows a toast.
					// It returns while keeping inday, so the user can pick another end.
					if (out_d < in_d) {
						view.setBackgroundColor(Color.WHITE);
						textDayView.setTextColor(Color.BLACK);
						Toast.makeText(this, "开始日期不能小于结束日期", Toast.LENGTH_SHORT).show();
						return;
					} else {
						textDayView.setText(dateDay);
						textView.setText("结束");
						outday = date;
						// Saves both days and closes. The caller's onResume then reads these two
						// keys to build its history request.
						SettingUtils.set(RiLiActivity.this, "dataIn", inday);
						SettingUtils.set(RiLiActivity.this, "dateOut", outday);
						finish();
					}

				}
			}
		
	}

	/** 获取指定时间内的日期 */
	private List<String> getDated() {
		List<String> list = new ArrayList<String>();
		String dd = "01"; // 每月取1号，避免29至31号跨到下个月
		// If the start year is after the end year, the list stays empty and no calendar is added.
		if (startY <= endY) {
			if (startY == endY) { // 同一年
				for (int m = startM; m < endM + 1; m++) {
					list.add(startY + "-" + getMon(m) + "-" + dd);
				}
			} else if (startY < endY) { // 不同一年
				// Across years, the first year runs from startM to December, the full years in
				// between add all twelve months, and the last year runs from January to endM. For
				// example, month 11 of year Y to month 2 of Y+1 gives four entries: months 11 and
				// 12 of Y, then 1 and 2 of Y+1.
				for (int k = startM; k < 13; k++) {
					list.add(startY + "-" + getMon(k) + "-" + dd);
				}
				for (int l = startY + 1; l < endY; l++) {
					for (int n = 1; n < 13; n++) {
						list.add(l + "-" + getMon(n) + "-" + dd);
					}
				}
				for (int j = 1; j < endM + 1; j++) {
					list.add(endY + "-" + getMon(j) + "-" + dd);
				}
			}
		}
		return list;
	}

	/**
	 * Zero-pads single-digit months so the strings match the "yyyy-MM-dd" parser: 3 gives "03" and
	 * 12 gives "12".
	 */
	public String getMon(int m) {
		String mon = "";
		if (m < 10) {
			mon = "0" + m;
		} else {
			mon = "" + m;
		}
		return mon;
	}
}
