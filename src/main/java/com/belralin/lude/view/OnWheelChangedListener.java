/*
 * Callback that receives a wheel's old and new values when it changes.
 */
package com.belralin.lude.view;

import com.belralin.lude.widget.WheelView;

public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
