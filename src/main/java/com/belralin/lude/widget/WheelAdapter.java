package com.belralin.lude.widget;

/**
 * Wheel adapter interface
 */
public interface WheelAdapter {
    /**
     * 滚轮中item的个数（滑轮条目）
     * @return item的个数
     */
    public int getItemsCount();
    
    /**
     * 返回第index条目的滚轮的Item,
     * @param index item索引
     * @return 滚轮item文本
     */
    public String getItem(int index);
    
    /**
     * 滚轮的item的最大长度
     * @return 最大长度
     */
    public int getMaximumLength();

}
