/*
 * Tests the calendar range picker reached from the blood-glucose history filter. Two readings,
 * posted once before the tests, give the history three rows. The calendar shows two months. A
 * first tap marks the start day, and a later second day saves the range under dataIn and dateOut
 * and closes the picker. An earlier second day is refused with a toast and nothing is saved. The
 * static helpers post, openCalendar and day have package access for reuse.
 */
package com.belralin.lude.xuetang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belralin.lude.R;
import com.belralin.lude.TestHelper;
import com.belralin.lude.util.SettingUtils;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RiLiActivityTest {
	@BeforeClass
	public static void server() throws Exception {
		TestHelper.startServer();
		// The times use + for the space because the body is form-encoded; the two readings fall on
		// the 5th and the 20th of two different months.
		post("2025-10-05+08:00", "5.0");
		post("2025-11-20+08:00", "9.0");
	}

	/** 筛选打开两个月的日历，选开始与结束后数据页只列该时间段 */
	@Test
	public void pickedRangeFiltersTheHistory() throws Exception {
		ActivityController<XueTangHistoryActivity> controller = Robolectric.buildActivity(XueTangHistoryActivity.class).setup();
		ListView list = (ListView) controller.get().findViewById(R.id.xueya_history_data_listview);
		// Three rows are the year row plus the two readings, the same layout
		// XueTangHistoryActivityTest checks.
		TestHelper.waitFor(() -> list.getAdapter().getCount() == 3);
		RiLiActivity rili = openCalendar(controller.get());
		LinearLayout ll = (LinearLayout) rili.findViewById(R.id.ll);
		assertEquals(2, ll.getChildCount());
		assertEquals("2025年10月", ((TextView) ((LinearLayout) ll.getChildAt(0)).getChildAt(0)).getText());
		assertEquals("2025年11月", ((TextView) ((LinearLayout) ll.getChildAt(1)).getChildAt(0)).getText());
		// Start on the 10th of the first month and end on the 25th of the second: this drops the
		// reading on the 5th and keeps the one on the 20th, so the list shrinks to two rows.
		View start = day(ll, 0, "10");
		start.performClick();
		assertEquals("开始", ((TextView) start.findViewById(R.id.tv_calendar)).getText());
		day(ll, 1, "25").performClick();
		assertTrue(rili.isFinishing());
		assertEquals("2025-10-10", SettingUtils.get(rili, "dataIn", ""));
		assertEquals("2025-11-25", SettingUtils.get(rili, "dateOut", ""));
		// Pausing and resuming makes the history reload with the range just saved.
		controller.pause().resume();
		TestHelper.waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("9.0 mmol/L", XueTangHistoryActivityTest.text(list, 1, R.id.tv_xuetang_value));
	}

	/** 结束日早于开始日：提示且不保存 */
	@Test
	public void endBeforeStartIsRefused() throws Exception {
		RiLiActivity rili = openCalendar(Robolectric.buildActivity(XueTangHistoryActivity.class).setup().get());
		LinearLayout ll = (LinearLayout) rili.findViewById(R.id.ll);
		// The 20th of the second month comes first and the 10th of the first month second, so the
		// end lies before the start; dataIn keeps its empty default.
		day(ll, 1, "20").performClick();
		day(ll, 0, "10").performClick();
		assertEquals("开始日期不能小于结束日期", ShadowToast.getTextOfLatestToast());
		assertFalse(rili.isFinishing());
		assertEquals("", SettingUtils.get(rili, "dataIn", ""));
	}

	static void post(String time, String value) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(
				"http://203.0.113.10/lude/app/bloodGlucose/insertBloodGlucose.htm").openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(("userId=&bloodGlucoseValue=" + value + "&measureTime=" + time).getBytes());
		c.getInputStream().close();
	}

	static RiLiActivity openCalendar(XueTangHistoryActivity history) throws Exception {
		history.findViewById(R.id.search_rightLayout).performClick();
		// The click may start the calendar asynchronously, so the test polls with peek before
		// popping the intent.
		TestHelper.waitFor(() -> shadowOf(history).peekNextStartedActivity() != null);
		return Robolectric.buildActivity(RiLiActivity.class, shadowOf(history).getNextStartedActivity()).setup().get();
	}

	/** 某月日历中显示该日的格子 */
	static View day(LinearLayout ll, int month, String day) {
		LinearLayout calendar = (LinearLayout) ll.getChildAt(month);
		// The first two children of a month block are skipped because they are not day rows; child
		// 0 is the month title checked above.
		for (int r = 2; r < calendar.getChildCount(); r++) {
			LinearLayout row = (LinearLayout) calendar.getChildAt(r);
			for (int i = 0; i < row.getChildCount(); i++) {
				TextView tv = (TextView) row.getChildAt(i).findViewById(R.id.tv_calendar_day);
				if (day.equals(tv.getText().toString()))
					return row.getChildAt(i);
			}
		}
		// When no cell shows the day, this returns null and the caller's performClick fails with a
		// NullPointerException.
		return null;
	}
}
