/*
 * Keeps the Application in a static field set in onCreate; getInstance returns null before that.
 */
package com.belralin.lude;

import android.app.Application;

public class ExampleApplication extends Application {
	private static ExampleApplication instance;

	public static ExampleApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
