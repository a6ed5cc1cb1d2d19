package com.belralin.lude.view;

public interface OnWheelChangedListener {
	/**
	 * Receives the changed wheel with its old and new values.
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
