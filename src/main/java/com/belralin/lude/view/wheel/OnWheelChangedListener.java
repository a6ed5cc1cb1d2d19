package com.belralin.lude.view.wheel;

import com.belralin.lude.widget.WheelView;

/**
 * Wheel数值改变监听器
 */
public interface OnWheelChangedListener {
    /**
     * 当Wheel数值发生改变时调用
     * @param wheel 该Wheel视图
     * @param oldValue 旧值
     * @param newValue 新值
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
