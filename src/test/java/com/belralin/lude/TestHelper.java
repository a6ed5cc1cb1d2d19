package com.belralin.lude;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Starts a LudeServer that the app's http:// requests reach through the proxy settings, and waits for answers. */
public class TestHelper {
	public static LudeServer startServer() throws Exception {
		LudeServer server = new LudeServer();
		int port = server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		return server;
	}

	/** Runs the main looper until the condition holds (answers arrive from a background thread). */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("condition not reached", condition.getAsBoolean());
	}
}
