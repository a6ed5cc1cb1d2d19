package com.belralin.lude.widget;

/**
 * Wheel点击监听接口
 */
public interface OnWheelClickedListener {
	/**
	 * Callback method to be invoked when current item clicked
	 * @param wheel 该wheel视图
	 * @param itemIndex index of clicked item
	 */
	void onItemClicked(WheelView wheel, int itemIndex);
}
