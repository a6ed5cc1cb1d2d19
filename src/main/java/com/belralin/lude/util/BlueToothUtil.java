package com.belralin.lude.util;

import android.app.Activity;

/** SHELL: to be written */
public class BlueToothUtil {
	public BlueToothUtil(Activity activity) {
	}

	public void setActivity(Activity activity) {
	}

	public void setBlueTooth() {
	}
}
