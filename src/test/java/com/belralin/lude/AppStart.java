/*
 * Robolectric launch check. It starts the test server, resolves the launcher activity from the
 * package manager's launch intent and builds it through setup, then waits until the first home
 * list title has text. It then lets the main looper run for about two more seconds, prints every
 * shown non-empty text in the view tree and draws the decor view into target/home.png.
 */
package com.belralin.lude;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/** The start: `mvn -q test -Dtest=AppStart` launches the manifest's launcher with LudeServer answering. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Test
	public void start() throws Exception {
		TestHelper.startServer();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		TextView firstTitle = (TextView) activity.findViewById(R.id.shouye_list_title0);
		TestHelper.waitFor(() -> firstTitle.getText().length() > 0);
		// Twenty rounds of 100 ms looper time plus 50 ms of real sleep give background replies and
		// scheduled UI work about two seconds of virtual time to settle.
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
		System.out.println("Started " + activity.getClass().getName() + "; the home page shows:");
		print(activity.getWindow().getDecorView());
		View root = activity.getWindow().getDecorView();
		// Needs the decor view to be laid out with a nonzero size, and the NATIVE graphics mode is
		// what makes the drawing produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/home.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Wrote target/home.png");
	}

	private static void print(View view) {
		// Recurses depth-first in child order, printing a view's text before its children's. The
		// isShown check also drops texts that sit under hidden parents.
		if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
