/*
 * Robolectric tests for the home page fragment against the test server, which is kept in a field
 * so tests can edit its content. Expected values come from the server itself, fetched by call
 * through the same proxy, and home builds the home activity and waits for the fragment's views.
 * The tests cover the five article cards and tapping one, the ring driven by the latest reading,
 * fewer articles with a single banner, stopping the banner on destroy, and the doctor link.
 */
package com.belralin.lude.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.belralin.lude.LudeServer;
import com.belralin.lude.R;
import com.belralin.lude.TestHelper;
import com.belralin.lude.entity.ArticleInfo;
import com.belralin.lude.entity.ArticleInfoBean;
import com.belralin.lude.expertadvice.DailyRecommendationActivity;
import com.belralin.lude.main.HomeActivity;
import com.belralin.lude.view.CustomProgressBarView;
import com.belralin.lude.xueya.XunYiActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ShouYeFragmentTest {
	private static final String APP = "http://203.0.113.10/lude/app/";

	private static LudeServer server;

	@BeforeClass
	public static void server() throws Exception {
		server = TestHelper.startServer();
	}

	/** GET, or POST when a form is given, to LudeServer through the proxy. */
	private static String call(String path, String form) throws Exception {
		// A plain java.net request: the proxy system properties set by TestHelper route it to the
		// test server, just as they route the app's requests.
		HttpURLConnection c = (HttpURLConnection) new URL(APP + path).openConnection();
		if (form != null) {
			// Setting doOutput makes HttpURLConnection send a POST with the form as its body;
			// without a form the request stays a GET.
			c.setDoOutput(true);
			c.getOutputStream().write(form.getBytes("UTF-8"));
		}
		return new String(c.getInputStream().readAllBytes(), "UTF-8");
	}

	private static HomeActivity home() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		TestHelper.waitFor(() -> home.findViewById(R.id.shouye_yuanhuan) != null);
		return home;
	}

	@Test
	public void showsFiveArticlesAndOpensTheTappedOne() throws Exception {
		// The expected five titles come from the server's own answer rather than being hard-coded.
		List<ArticleInfo> articles = new Gson().fromJson(call(
				"articleInfo/getArticleInfoByList.htm?pageNo=1&pageSize=5&type=", null), ArticleInfoBean.class).getData();
		HomeActivity home = home();
		int[] titles = { R.id.shouye_list_title0, R.id.shouye_list_title1, R.id.shouye_list_title2,
				R.id.shouye_list_title3, R.id.shouye_list_title4 };
		// Waits on the last title, so that all five cards are filled before the comparison.
		TestHelper.waitFor(() -> ((TextView) home.findViewById(titles[4])).length() > 0);
		for (int i = 0; i < 5; i++) {
			assertEquals(articles.get(i).getTitle(), ((TextView) home.findViewById(titles[i])).getText().toString());
		}
		// The card at index 2 should open the detail page for articles.get(2).
		home.findViewById(R.id.shouye_zixun2).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(DailyRecommendationActivity.class.getName(), intent.getComponent().getClassName());
		DailyRecommendationActivity page = Robolectric.buildActivity(DailyRecommendationActivity.class, intent).setup().get();
		assertEquals(APP + "articleInfo/getArticleInfoDetail.htm?articleId=" + articles.get(2).getArticleId(),
				shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void ringHidesWithoutReadingAndAimsAtHealthNumber() throws Exception {
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
		CustomProgressBarView ring = (CustomProgressBarView) home.get().findViewById(R.id.shouye_yuanhuan);
		// With no stored reading, the ring is expected to turn invisible once the reply arrives.
		TestHelper.waitFor(() -> ring.getVisibility() == View.INVISIBLE);
		call("bloodPressure/insertBloodPressure.htm",
				"userId=&bloodPressureClose=130&bloodPressureOpen=85&pulse=70&measureTime=2024-05-01%2008:00");
		// Pausing and resuming makes the page ask for the reading again, so the new reading is
		// picked up without rebuilding the activity.
		home.pause().resume();
		TestHelper.waitFor(() -> (int) ReflectionHelpers.getField(ring, "progress") > 0);
		// Three seconds of looper time let progress settle at its final value before it is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// 100 - |130-120| - |85-80|
		assertEquals(85, (int) ReflectionHelpers.getField(ring, "progress"));
		assertEquals(View.VISIBLE, ring.getVisibility());
	}

	/** 不足五篇资讯、只有一张轮播图：填有的卡片，点空卡片不打开，轮播图显示在当前页 */
	@Test
	public void fewArticlesAndOneBanner() throws Exception {
		// content is read by reflection as the live JSON the server answers from, so edits here
		// change later replies; saved keeps a deep copy for restoring it.
		JsonObject content = ReflectionHelpers.getField(server, "content"), saved = content.deepCopy();
		// Removing at index 2 until two remain trims the articles, and the banners are trimmed to
		// one the same way.
		while (content.getAsJsonArray("articles").size() > 2)
			content.getAsJsonArray("articles").remove(2);
		while (content.getAsJsonArray("banners").size() > 1)
			content.getAsJsonArray("banners").remove(1);
		// The finally block restores both arrays, so other tests sharing the one server see the
		// full content.
		try {
			HomeActivity home = home();
			TextView second = (TextView) home.findViewById(R.id.shouye_list_title1);
			TestHelper.waitFor(() -> second.length() > 0);
			// Only indices 0 and 1 have articles, so title2 stays empty and the card at index 3
			// has nothing to open.
			assertEquals(0, ((TextView) home.findViewById(R.id.shouye_list_title2)).length());
			home.findViewById(R.id.shouye_zixun3).performClick();
			assertNull(shadowOf(home).getNextStartedActivity());
			ViewPager pager = (ViewPager) home.findViewById(R.id.shouye_vp);
			TestHelper.waitFor(() -> pager.getChildCount() > 0);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			boolean shown = false;
			for (int i = 0; i < pager.getChildCount(); i++)
				shown |= pager.getChildAt(i).getLeft() == pager.getScrollX();
			assertTrue(shown);
		} finally {
			content.add("articles", saved.get("articles"));
			content.add("banners", saved.get("banners"));
		}
	}

	/** 首页关闭后轮播不再发消息 */
	@Test
	public void closingTheHomePageStopsTheBanner() throws Exception {
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
		Fragment shouye = home.get().getSupportFragmentManager().findFragmentByTag("shouye");
		// Destroying the activity must leave no message with what 0 pending on the fragment's
		// handler, which is read by reflection.
		home.destroy();
		assertFalse(((Handler) ReflectionHelpers.getField(shouye, "mcHandler")).hasMessages(0));
	}

	@Test
	public void doctorLinkOpensTheAddressTheServerGave() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		HomeActivity home = home();
		home.findViewById(R.id.zhuanjiazixun).performClick();
		// The start comes only after a reply, so the test polls with peek, which leaves the intent
		// in place for getNextStartedActivity.
		TestHelper.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(XunYiActivity.class.getName(), intent.getComponent().getClassName());
		String url = intent.getStringExtra("url");
		assertTrue(url, url.contains("/lude/app/seekDoctor/index.htm"));
		XunYiActivity page = Robolectric.buildActivity(XunYiActivity.class, intent).setup().get();
		// The page must load exactly the address the server gave, unchanged.
		assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
	}
}
