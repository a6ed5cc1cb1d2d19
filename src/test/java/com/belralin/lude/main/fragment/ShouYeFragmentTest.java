package com.belralin.lude.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.belralin.lude.R;
import com.belralin.lude.TestHelper;
import com.belralin.lude.entity.ArticleInfo;
import com.belralin.lude.entity.ArticleInfoBean;
import com.belralin.lude.expertadvice.DailyRecommendationActivity;
import com.belralin.lude.main.HomeActivity;
import com.belralin.lude.view.CustomProgressBarView;
import com.belralin.lude.xueya.XunYiActivity;
import com.google.gson.Gson;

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
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ShouYeFragmentTest {
	private static final String APP = "http://203.0.113.10/lude/app/";

	@BeforeClass
	public static void server() throws Exception {
		TestHelper.startServer();
	}

	/** GET, or POST when a form is given, to LudeServer through the proxy. */
	private static String call(String path, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(APP + path).openConnection();
		if (form != null) {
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
		List<ArticleInfo> articles = new Gson().fromJson(call(
				"articleInfo/getArticleInfoByList.htm?pageNo=1&pageSize=5&type=", null), ArticleInfoBean.class).getData();
		HomeActivity home = home();
		int[] titles = { R.id.shouye_list_title0, R.id.shouye_list_title1, R.id.shouye_list_title2,
				R.id.shouye_list_title3, R.id.shouye_list_title4 };
		TestHelper.waitFor(() -> ((TextView) home.findViewById(titles[4])).length() > 0);
		for (int i = 0; i < 5; i++) {
			assertEquals(articles.get(i).getTitle(), ((TextView) home.findViewById(titles[i])).getText().toString());
		}
		home.findViewById(R.id.shouye_zixun2).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(DailyRecommendationActivity.class.getName(), intent.getComponent().getClassName());
		DailyRecommendationActivity page = Robolectric.buildActivity(DailyRecommendationActivity.class, intent).setup().get();
		assertEquals(APP + "articleInfo/getArticleInfoDetail.htm?articleId=" + articles.get(2).getArticleId(),
				shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void ringHidesWithoutReadingAndAimsAtHealthNumber() throws Exception {
		CustomProgressBarView empty = (CustomProgressBarView) home().findViewById(R.id.shouye_yuanhuan);
		TestHelper.waitFor(() -> empty.getVisibility() == View.INVISIBLE);
		call("bloodPressure/insertBloodPressure.htm",
				"userId=&bloodPressureClose=130&bloodPressureOpen=85&pulse=70&measureTime=2024-05-01%2008:00");
		CustomProgressBarView ring = (CustomProgressBarView) home().findViewById(R.id.shouye_yuanhuan);
		TestHelper.waitFor(() -> (int) ReflectionHelpers.getField(ring, "progress") > 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// 100 - |130-120| - |85-80|
		assertEquals(85, (int) ReflectionHelpers.getField(ring, "progress"));
		assertEquals(View.VISIBLE, ring.getVisibility());
	}

	@Test
	public void doctorLinkOpensTheAddressTheServerGave() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		HomeActivity home = home();
		home.findViewById(R.id.zhuanjiazixun).performClick();
		TestHelper.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(XunYiActivity.class.getName(), intent.getComponent().getClassName());
		String url = intent.getStringExtra("url");
		assertTrue(url, url.contains("/lude/app/seekDoctor/index.htm"));
		XunYiActivity page = Robolectric.buildActivity(XunYiActivity.class, intent).setup().get();
		assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
	}
}
