/*
 * Robolectric tests for the home screen, with the test server started once. One switches from the
 * home page to the history tab and checks that the hidden home page still receives its banner
 * reply. The other checks that a right fling closes a page opened from home but not home itself.
 */
package com.belralin.lude.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.RadioButton;

import com.belralin.lude.R;
import com.belralin.lude.TestHelper;
import com.belralin.lude.main.fragment.HistoryFragment;
import com.belralin.lude.main.fragment.ShouYeFragment;
import com.belralin.lude.xuetang.XueTangCeShiActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
	@BeforeClass
	public static void server() throws Exception {
		TestHelper.startServer();
	}

	@Test
	public void startsOnHomePageAndSwitchesToHistory() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.home_content) instanceof ShouYeFragment);
		((RadioButton) home.findViewById(R.id.home_history)).performClick();
		TestHelper.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.home_content) instanceof HistoryFragment);
		// isShown confirms the history content is actually visible, not merely attached.
		assertTrue(home.findViewById(R.id.his_xuetang).isShown());
		// 首页的轮播图在切走之后才到：首页只是隐藏，照样接住答复
		TestHelper.waitFor(() -> ((ViewPager) home.findViewById(R.id.shouye_vp)).getCurrentItem() > 0);
	}

	private static void flingRight(Activity a) {
		// Down at x 50, a move to 200, up at 350: a 300 px rightward drag with only 10 px of
		// vertical drift, over 40 ms.
		a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 300, 0));
		a.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 200, 305, 0));
		a.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, 350, 310, 0));
	}

	/** 右滑超过200px关闭页面；首页关掉了右滑，仍然打开 */
	@Test
	public void rightFlingClosesAPageButNotHome() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// The home page tiles are looked up only once the fragment's views exist.
		TestHelper.waitFor(() -> home.findViewById(R.id.shouye_xuetang) != null);
		home.findViewById(R.id.shouye_xuetang).performClick();
		XueTangCeShiActivity ceshi = Robolectric
				.buildActivity(XueTangCeShiActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		// Dispatching through the activity rather than a view exercises the activity's own
		// dispatchTouchEvent handling.
		flingRight(ceshi);
		assertTrue(ceshi.isFinishing());
		flingRight(home);
		assertFalse(home.isFinishing());
	}
}
