/*
 * Drives the blood-pressure history page from end to end under Robolectric. The home screen's
 * history tab opens the page. With nothing stored, the page shows a toast. Two readings are then
 * posted to the test server and must appear in the list, newest first. The server starts once for
 * the class, and readings are stored only after the first page is built, so the empty case is seen
 * before any data exists.
 */
package com.belralin.lude.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;

import com.belralin.lude.R;
import com.belralin.lude.TestHelper;
import com.belralin.lude.main.HomeActivity;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class XueYaHiastoryActivityTest {
	@BeforeClass
	public static void server() throws Exception {
		TestHelper.startServer();
	}

	/** Stores a reading in LudeServer through the proxy. */
	private static void store(String values, String time) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(
				"http://203.0.113.10/lude/app/bloodPressure/insertBloodPressure.htm").openConnection();
		c.setDoOutput(true);
		// The body is sent form-encoded with an empty userId, the same blank user the app reads
		// back. Values are not encoded here, so callers must pass them already encoded, which is
		// why the times use %20 for the space.
		c.getOutputStream().write(("userId=&" + values + "&measureTime=" + time).getBytes("UTF-8"));
		// Opening and closing the input stream sends the request and waits for the server's
		// answer, so the reading is stored before the caller continues.
		c.getInputStream().close();
	}

	@Test
	public void listsStoredReadingsNewestFirstFromHistoryTab() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// The tab views come into being after setup, so the test polls instead of looking them up
		// once.
		TestHelper.waitFor(() -> home.findViewById(R.id.home_history) != null);
		((RadioButton) home.findViewById(R.id.home_history)).performClick();
		TestHelper.waitFor(() -> home.findViewById(R.id.his_xueya) != null);
		home.findViewById(R.id.his_xueya).performClick();
		// This pops the intent recorded by the his_xueya click; the same intent is reused for both
		// page builds below.
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(XueYaHiastoryActivity.class.getName(), intent.getComponent().getClassName());
		// 没有读数：显示msg
		Robolectric.buildActivity(XueYaHiastoryActivity.class, intent).setup();
		TestHelper.waitFor(() -> "暂无血压数据".equals(ShadowToast.getTextOfLatestToast()));

		store("bloodPressureClose=135&bloodPressureOpen=88&pulse=72", "2024-05-02%2009:30");
		// The older reading is stored second, so the newest-first order in the list can only come
		// from sorting by measure time, not from insertion order.
		store("bloodPressureClose=118&bloodPressureOpen=76&pulse=66", "2024-05-01%2008:00");
		XueYaHiastoryActivity page = Robolectric.buildActivity(XueYaHiastoryActivity.class, intent).setup().get();
		ListView lv = (ListView) page.findViewById(R.id.listview);
		TestHelper.waitFor(() -> lv.getAdapter().getCount() == 2);
		String newest = lv.getAdapter().getItem(0).toString(), oldest = lv.getAdapter().getItem(1).toString();
		// The item text must begin with the time with %20 turned back into a space, and must carry
		// the close/open pair in mmHg plus the pulse.
		assertTrue(newest, newest.startsWith("2024-05-02 09:30") && newest.contains("135/88 mmHg") && newest.contains("72"));
		assertTrue(oldest, oldest.startsWith("2024-05-01 08:00") && oldest.contains("118/76 mmHg"));
	}
}
