package com.belralin.lude.widget;

/**
 * wheel滚动改变监听接口
 */
public interface OnWheelChangedListener {
    /**
     * 当滚轮的某个item发生改变时调用
     * @param wheel wheel视图
     * @param oldValue 旧值
     * @param newValue 新值
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
