/*
 * Robolectric tests for a multi-screen risk questionnaire reached from the home page, with the
 * test server started once for the class. Each screen is built by next from the intent the
 * previous one recorded as started, after checking its class. type and text set and read fields by
 * id. The tests cover the full path to the score page using a reading saved beforehand, a refused
 * save on the fourth screen, an empty name on the first, and going back from the third screen to
 * the second.
 */
package com.belralin.lude.fengxian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.belralin.lude.R;
import com.belralin.lude.TestHelper;
import com.belralin.lude.main.HomeActivity;
import com.belralin.lude.main.fragment.ShouYeFragment;
import com.belralin.lude.util.SettingUtils;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RiskEvalTest {
	@BeforeClass
	public static void server() throws Exception {
		TestHelper.startServer();
	}

	/** Starts the activity the given one started last. */
	private static <T extends Activity> T next(Activity from, Class<T> cls) {
		// getNextStartedActivity consumes the recorded start, so each call moves on to the next
		// one; if nothing was started, the null fails with an exception rather than an assertion.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void homeTileToResultWithStoredBloodPressure() throws Exception {
		// A one-element array lets the callback set a flag that the lambda passed to waitFor can
		// read.
		boolean[] stored = {false};
		AjaxParams reading = new AjaxParams();
		// Posted with an empty userId; the fourth screen later shows these same 140, 90 and 72
		// values.
		reading.put("userId", "");
		reading.put("bloodPressureClose", "140");
		reading.put("bloodPressureOpen", "90");
		reading.put("pulse", "72");
		new FinalHttp().post("http://203.0.113.10/lude/app/bloodPressure/insertBloodPressure.htm", reading, new AjaxCallBack<Object>() {
			public void onSuccess(Object t) {
				stored[0] = true;
			}
		});
		TestHelper.waitFor(() -> stored[0]);

		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		TestHelper.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.home_content) instanceof ShouYeFragment);
		home.findViewById(R.id.shouye_fengxian).performClick();
		StartTestActivity start = next(home, StartTestActivity.class);
		start.findViewById(R.id.ceshi_start).performClick();
		FirstActivity first = next(start, FirstActivity.class);
		type(first, R.id.et_first, "张三");
		first.findViewById(R.id.rb_nv).performClick();
		first.findViewById(R.id.next_first).performClick();
		SecondActivity second = next(first, SecondActivity.class);
		type(second, R.id.nl_second, "50");
		type(second, R.id.sg_second, "170");
		type(second, R.id.tz_second, "80");
		second.findViewById(R.id.next_second).performClick();
		ThirdActivity third = next(second, ThirdActivity.class);
		// 5.2 is the value the third screen prefills in that field, since the test types nothing
		// there.
		assertEquals("5.2", text(third, R.id.dgc_et_third));
		third.findViewById(R.id.yes_xy).performClick();
		third.findViewById(R.id.next_third).performClick();
		FourthActivity fourth = next(third, FourthActivity.class);
		// The fourth screen fills its fields from a server reply, so the test waits; its field ids
		// are the same ones used on the second screen's layout.
		TestHelper.waitFor(() -> text(fourth, R.id.nl_second).equals("140"));
		assertEquals("90", text(fourth, R.id.sg_second));
		assertEquals("72", text(fourth, R.id.tz_second));
		fourth.findViewById(R.id.next_second).performClick();
		// 结果页在答复到达时打开
		TestHelper.waitFor(() -> shadowOf(fourth).peekNextStartedActivity() != null);

		// 年龄50:2 收缩压140:2 BMI 27.7:1 胆固醇5.2:1 吸烟:2 无糖尿病:0 女:0
		FinishActivity finish = next(fourth, FinishActivity.class);
		// 8 is the sum of the points listed above: 2 + 2 + 1 + 1 + 2 + 0 + 0.
		assertEquals("8", text(finish, R.id.zhishu));
		// For this score, the advice is a fixed sentence followed by the model description string
		// resource.
		assertEquals("高危，建议尽快就医，在医生指导下干预。" + finish.getString(R.string.moxingjieshao), text(finish, R.id.jianyi));
		finish.findViewById(R.id.next_finish).performClick();
		// Passes only if the finish button's start targets HomeActivity.
		next(finish, HomeActivity.class);
	}

	/** 保存失败：提示并留在本页，不打开结果页 */
	@Test
	public void refusedSaveStaysOnFourth() throws Exception {
		// Built without intent extras. The typed values are sent, and the server's refusal message
		// is what the toast is expected to show.
		FourthActivity fourth = Robolectric.buildActivity(FourthActivity.class).setup().get();
		type(fourth, R.id.nl_second, "140");
		type(fourth, R.id.sg_second, "90");
		type(fourth, R.id.tz_second, "72");
		fourth.findViewById(R.id.next_second).performClick();
		TestHelper.waitFor(() -> "请填写正确的数字".equals(ShadowToast.getTextOfLatestToast()));
		// Five seconds of looper time let any delayed start fire before the test checks that none
		// was recorded.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertNull(shadowOf(fourth).getNextStartedActivity());
		// The progress dialog, read by reflection, must be dismissed once the failed reply has
		// been handled.
		assertFalse(((ProgressDialog) ReflectionHelpers.getField(fourth, "dialog")).isShowing());
	}

	@Test
	public void emptyNameStaysOnFirst() {
		FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
		type(first, R.id.et_first, "");
		first.findViewById(R.id.next_first).performClick();
		// An empty name gives the missing-name toast from the string resource, and no start is
		// recorded.
		assertEquals(first.getString(R.string.ninhaimeiyoutianxiexingming), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(first).getNextStartedActivity());
	}

	@Test
	public void backFromThirdRestoresSecond() {
		SettingUtils.set(RuntimeEnvironment.getApplication(), "ceshi", true);
		// Supplies the name and sex extras that the first screen passes on.
		Intent fromFirst = new Intent().putExtra("name", "李四").putExtra("sex", "男");
		SecondActivity second = Robolectric.buildActivity(SecondActivity.class, fromFirst).setup().get();
		type(second, R.id.nl_second, "45");
		type(second, R.id.sg_second, "165");
		type(second, R.id.tz_second, "60");
		second.findViewById(R.id.next_second).performClick();
		ThirdActivity third = next(second, ThirdActivity.class);
		third.findViewById(R.id.search_leftLayout).performClick();
		// Going back from the third screen starts a new second-screen activity rather than only
		// finishing, so next can build it from that intent.
		SecondActivity back = next(third, SecondActivity.class);
		assertEquals("45", text(back, R.id.nl_second));
		assertEquals("165", text(back, R.id.sg_second));
		assertEquals("60", text(back, R.id.tz_second));
		// 返回后再前进，姓名与性别仍然传下去
		back.findViewById(R.id.next_second).performClick();
		assertEquals("男", next(back, ThirdActivity.class).getIntent().getStringExtra("sex"));
	}
}
