/*
 * Covers blood-glucose entry and the glucose history page. Three values are entered from the home
 * tile, the empty one first and refused. The history list then groups the readings under the
 * current year with a state label on each. On the chart tab, two WebViews load a pie chart and a
 * result page for a default last-month range, or for the range saved through SettingUtils. The
 * static text helper is also used by RiLiActivityTest.
 */
package com.belralin.lude.xuetang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belralin.lude.R;
import com.belralin.lude.TestHelper;
import com.belralin.lude.main.HomeActivity;
import com.belralin.lude.util.SettingUtils;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class XueTangHistoryActivityTest {
	@BeforeClass
	public static void server() throws Exception {
		TestHelper.startServer();
	}

	/** 首页血糖录入两次（先试空值），历史数据页按年列出 */
	@Test
	public void savedReadingsShowUnderTheirYear() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		TestHelper.waitFor(() -> home.findViewById(R.id.shouye_xuetang) != null);
		// The empty value must be refused with a toast while the screen stays open; the other
		// values save asynchronously, so the test waits for the screen to finish.
		for (String value : new String[] { "", "5.6", "7.9" }) {
			home.findViewById(R.id.shouye_xuetang).performClick();
			// Each click starts a fresh entry screen, and getNextStartedActivity pops its intent.
			Intent intent = shadowOf(home).getNextStartedActivity();
			XueTangCeShiActivity ceshi = Robolectric.buildActivity(XueTangCeShiActivity.class, intent).setup().get();
			((EditText) ceshi.findViewById(R.id.xuetang_value)).setText(value);
			ceshi.findViewById(R.id.xuetang_baocun).performClick();
			if (value.isEmpty()) {
				assertEquals("输入非法字符", ShadowToast.getTextOfLatestToast());
				assertFalse(ceshi.isFinishing());
			} else {
				TestHelper.waitFor(ceshi::isFinishing);
				assertEquals("血糖数据已保存", ShadowToast.getTextOfLatestToast());
			}
		}
		home.findViewById(R.id.home_history).performClick();
		TestHelper.waitFor(() -> home.findViewById(R.id.his_xuetang) != null);
		home.findViewById(R.id.his_xuetang).performClick();
		XueTangHistoryActivity history = Robolectric
				.buildActivity(XueTangHistoryActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		ListView list = (ListView) history.findViewById(R.id.xueya_history_data_listview);
		// Row 0 is the year; rows 1 and 2 are the readings newest first, so 7.9 comes before 5.6.
		TestHelper.waitFor(() -> list.getAdapter().getCount() == 3);
		assertEquals(Calendar.getInstance().get(Calendar.YEAR) + "", text(list, 0, R.id.tv_xuetang_year));
		assertEquals("7.9 mmol/L", text(list, 1, R.id.tv_xuetang_value));
		assertEquals("偏高", text(list, 1, R.id.tv_xuetang_state));
		assertEquals("5.6 mmol/L", text(list, 2, R.id.tv_xuetang_value));
		assertEquals("正常", text(list, 2, R.id.tv_xuetang_state));
	}

	/** 趋势图默认取一个月前到今天，有保存的时间段时用它加载两个图表页 */
	@Test
	public void chartTabLoadsBothPagesForSavedRange() throws Exception {
		ActivityController<XueTangHistoryActivity> controller = Robolectric.buildActivity(XueTangHistoryActivity.class).setup();
		XueTangHistoryActivity history = controller.get();
		history.findViewById(R.id.xueya_history_qushitu).performClick();
		// The pattern has no zero padding, so the 5th of month 3 prints as -3-5 after the year,
		// matching the app's URL format.
		DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-M-d");
		// The trailing & makes sure endTime is the whole parameter value, not the start of a
		// longer one.
		assertTrue(url(history, R.id.bingzhuangtu).contains("&startTime=" + f.format(LocalDate.now().minusMonths(1))
				+ "&endTime=" + f.format(LocalDate.now()) + "&"));
		// The range is written first and the activity is then paused and resumed, so resuming is
		// what picks up the saved range.
		SettingUtils.set(history, "dataIn", "2026-11-01");
		SettingUtils.set(history, "dateOut", "2026-11-30");
		controller.pause().resume();
		String range = "startTime=2026-11-01&endTime=2026-11-30";
		assertTrue(url(history, R.id.bingzhuangtu).contains("bloodGlucosePieCharts.jsp?userId=&" + range));
		assertTrue(url(history, R.id.zhexiantu).contains("bloodGlucoseResult.jsp?userId=&" + range));
	}

	static String text(ListView list, int row, int id) {
		// Passing null as the recycled view builds a fresh row, so the text read comes from the
		// adapter's data for that row.
		View view = list.getAdapter().getView(row, null, list);
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static String url(XueTangHistoryActivity history, int id) {
		return shadowOf((WebView) history.findViewById(id)).getLastLoadedUrl();
	}
}
