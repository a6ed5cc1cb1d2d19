package com.belralin.lude.widget;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 滚轮adapter接口
 */
public interface WheelViewAdapter {
	/**
	 * 返回一条数据对应的wheel
	 * 
	 * @param index 在wheel上的位置索引
	 * @param cachedView 缓存对象
	 * @param parent 父视图
	 * @return 该Item对象
	 */
	View getItem(int index, View cachedView, ViewGroup parent);

	/**
	 * 获取Items个数
	 * @return items个数
	 */
	int getItemsCount();

	/**
	 * 返回空的Item
	 * @param cachedView 缓存视图
	 * @param parent 父视图
	 * @return view
	 */
	View getEmptyItem(View cachedView, ViewGroup parent);

	void registerDataSetObserver(DataSetObserver observer);

	void unregisterDataSetObserver(DataSetObserver observer);

}
