package com.belralin.lude.main;

import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import com.belralin.lude.R;
import com.belralin.lude.TestHelper;
import com.belralin.lude.main.fragment.HistoryFragment;
import com.belralin.lude.main.fragment.ShouYeFragment;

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
		TestHelper.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.home_content) instanceof ShouYeFragment);
		((RadioButton) home.findViewById(R.id.home_history)).performClick();
		TestHelper.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.home_content) instanceof HistoryFragment);
		assertTrue(home.findViewById(R.id.his_xuetang).isShown());
	}
}
