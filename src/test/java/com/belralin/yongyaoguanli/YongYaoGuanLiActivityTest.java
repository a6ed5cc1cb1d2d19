/*
 * Tests the medication section from end to end. The two-level catalogue leads to a search result
 * list, then to a medication page whose first two tabs load intro and detail pages. A name search
 * either lists matches or shows a toast. The related tab of a medication page lists similar
 * medications and opens one on a new page that replaces the current one. Each step builds the next
 * activity from the intent the previous one started, and all data comes from the test server
 * started once for the class.
 */
package com.belralin.yongyaoguanli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belralin.lude.R;
import com.belralin.lude.TestHelper;
import com.belralin.lude.entity.SouSuoZhanShi;
import com.belralin.lude.main.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class YongYaoGuanLiActivityTest {
	/**
	 * Callers append &catalogId or an encoded &medicationName to this prefix; the app must build
	 * the same URL into the url extra.
	 */
	private static final String SEARCH = "http://203.0.113.10/lude/app/medication/getMedicationInfoSearch.htm?userId=";

	@BeforeClass
	public static void server() throws Exception {
		TestHelper.startServer();
	}

	@Test
	public void catalogueToMedicationIntro() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		TestHelper.waitFor(() -> home.findViewById(R.id.yongyaoguanli) != null);
		home.findViewById(R.id.yongyaoguanli).performClick();
		YongYaoGuanLiActivity yy = Robolectric.buildActivity(YongYaoGuanLiActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		ListView yiji = yy.findViewById(R.id.yy_yiji_lv);
		ListView erji = yy.findViewById(R.id.yy_erji_lv);
		// 默认第一个一级目录及其二级目录
		TestHelper.waitFor(() -> erji.getCount() == 2 && "钙通道阻滞剂 (2)".equals(erji.getItemAtPosition(0)));
		assertEquals(3, yiji.getCount());
		// Selecting entry 1 reloads the second-level list, so the test waits until its row 1 holds
		// the new data.
		shadowOf(yiji).performItemClick(1);
		TestHelper.waitFor(() -> "磺脲类 (1)".equals(erji.getItemAtPosition(1)));
		TextView row = yiji.getAdapter().getView(1, null, yiji).findViewById(R.id.tv_zhumulu);
		assertEquals("内分泌用药", row.getText().toString());
		// The selected top-level row is drawn in the lvsez color.
		assertEquals(yy.getResources().getColor(R.color.lvsez), row.getCurrentTextColor());
		shadowOf(erji).performItemClick(1);
		Intent intent = shadowOf(yy).getNextStartedActivity();
		// The catalogId in the URL comes from the clicked second-level row's server data.
		assertEquals(SEARCH + "&catalogId=22", intent.getStringExtra("url"));
		YaoPinSouSuoActivity sousuo = Robolectric.buildActivity(YaoPinSouSuoActivity.class, intent).setup().get();
		ListView lv = sousuo.findViewById(R.id.listview);
		TestHelper.waitFor(() -> lv.getCount() == 1);
		assertEquals("格列美脲片", ((SouSuoZhanShi) lv.getItemAtPosition(0)).getName());
		shadowOf(lv).performItemClick(0);
		YaoPinActivity yaoPin = Robolectric.buildActivity(YaoPinActivity.class, shadowOf(sousuo).getNextStartedActivity()).setup().get();
		// Idling runs the posted work so the tab fragments create their WebViews and load their
		// pages.
		shadowOf(Looper.getMainLooper()).idle();
		// Tabs 0 and 1 load the intro and detail pages for the medicationId of the result that was
		// clicked.
		assertEquals("http://203.0.113.10/lude/app/medication/getMedicationIntro.htm?medicationId=202", url(yaoPin, 0));
		assertEquals("http://203.0.113.10/lude/app/medication/getMedicationDetail.htm?medicationId=202", url(yaoPin, 1));
	}

	@Test
	public void nameSearchListsMatches() throws Exception {
		ListView lv = search("地平").findViewById(R.id.listview);
		TestHelper.waitFor(() -> lv.getCount() == 2);
		assertEquals("硝苯地平缓释片", ((SouSuoZhanShi) lv.getItemAtPosition(0)).getName());
		assertEquals("苯磺酸氨氯地平片", ((SouSuoZhanShi) lv.getItemAtPosition(1)).getName());
	}

	@Test
	public void nameWithNoMatchShowsMsg() throws Exception {
		search("青霉素");
		TestHelper.waitFor(() -> "没有找到相关药品".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void relatedTabOpensNewYaoPin() throws Exception {
		// The medication page needs only the id and name extras, so it can be opened without going
		// through the search.
		Intent intent = new Intent().putExtra("id", "301").putExtra("name", "他汀");
		YaoPinActivity yaoPin = Robolectric.buildActivity(YaoPinActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		yaoPin.findViewById(R.id.yaopin_xianggaun).performClick();
		// Clicking the related tab creates page 2's fragment, whose list is filled from a search
		// by the page's name.
		ListView lv = pageView(yaoPin, 2).findViewById(R.id.lv);
		TestHelper.waitFor(() -> lv.getCount() == 2);
		shadowOf(lv).performItemClick(1);
		Intent next = shadowOf(yaoPin).getNextStartedActivity();
		assertEquals(YaoPinActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("302", next.getStringExtra("id"));
		assertEquals("瑞舒伐他汀钙片", next.getStringExtra("name"));
		// The current page must finish when a related item opens, so pages replace each other
		// instead of stacking up.
		assertTrue(yaoPin.isFinishing());
	}

	/** 相关页的药名含空格：编码后发出，服务器照常回答 */
	@Test
	public void relatedSearchEncodesTheName() throws Exception {
		// The name contains a space; the toast proves the request reached the server and got an
		// answer, rather than failing on an unencoded URL.
		Intent intent = new Intent().putExtra("id", "301").putExtra("name", "他汀 钙片");
		YaoPinActivity yaoPin = Robolectric.buildActivity(YaoPinActivity.class, intent).setup().get();
		yaoPin.findViewById(R.id.yaopin_xianggaun).performClick();
		TestHelper.waitFor(() -> "没有找到相关药品".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** 输入药名并点搜索，打开药品列表 */
	private YaoPinSouSuoActivity search(String name) throws Exception {
		YongYaoGuanLiActivity yy = Robolectric.buildActivity(YongYaoGuanLiActivity.class).setup().get();
		((EditText) yy.findViewById(R.id.yy_sousuo_et)).setText(name);
		yy.findViewById(R.id.yy_sousuo_btn).performClick();
		Intent intent = shadowOf(yy).getNextStartedActivity();
		// URLEncoder turns a space into + and each Chinese character into %XX escapes of its UTF-8
		// bytes.
		assertEquals(SEARCH + "&medicationName=" + java.net.URLEncoder.encode(name, "UTF-8"), intent.getStringExtra("url"));
		return Robolectric.buildActivity(YaoPinSouSuoActivity.class, intent).setup().get();
	}

	private static android.view.View pageView(YaoPinActivity a, int page) {
		// The tag follows the form FragmentPagerAdapter gives its pages: android:switcher:, then
		// the pager id, then the position.
		return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.tabpager + ":" + page).getView();
	}

	private static String url(YaoPinActivity a, int page) {
		return shadowOf((WebView) pageView(a, page).findViewById(R.id.yaopin_web)).getLastLoadedUrl();
	}
}
