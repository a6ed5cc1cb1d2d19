package com.belralin.lude.view.wheel;

/**
 * Adapter 接口.
 */
public interface WheelAdapter {
	/**
	 * Wheel 视图中的item数.
	 * @return item个数
	 */
	public int getItemsCount();
	
	/**
	 * 获取Wheel的第index个item.
	 * @param index item索引
	 * @return wheel item文本
	 */
	public String getItem(int index);
	
	/**
	 * Item空间最大长度 (text长度).
	 * @return maximum length
	 */
	public int getMaximumLength();

}
