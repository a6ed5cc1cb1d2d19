package com.belralin.lude.widget;

/**
 * Wheel滑动监听接口
 */
public interface OnWheelScrollListener {
    /**
     * 滑动开始时触发
     * @param wheel wheel viw
     */
    void onScrollingStarted(WheelView wheel);
    
    /**
     * 滑动结束时触发
     * @param wheel wheel viw
     */
     void onScrollingFinished(WheelView wheel);
}
