package com.belralin.lude.view.wheel;

import com.belralin.lude.widget.WheelView;

/**
 * Wheel滚动监听接口.
 */
public interface OnWheelScrollListener {
    /**
    * Wheel开始滚动时调用.
    * @param wheel 该Wheel视图
    */
    void onScrollingStarted(WheelView wheel);
    
    /**
     * Wheel结束滚动时调用.
     * @param wheel 该Wheel视图
     */
     void onScrollingFinished(WheelView wheel);
}
