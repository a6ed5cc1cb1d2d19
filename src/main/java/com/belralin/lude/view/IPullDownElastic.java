package com.belralin.lude.view;

import android.view.View;
import android.view.animation.Animation;

/**
 * 下拉刷新最重用的接口
 * 
 *
 */
public interface IPullDownElastic {

	/** 下拉刷新 */
	public final static int PULL_To_REFRESH = 1;
	/** 松开刷新 */
	public final static int RELEASE_To_REFRESH = 0;  
	/** 正在刷新 */
	public final static int REFRESHING = 2;  
	/** 刷新完毕 */
	public final static int DONE = 3;
	
	/** 获取要下拉布局的布局件 */
	public View getElasticLayout();
	
	/** 获取要下拉布局的高度 */
	public int getElasticHeight();
	
	/** 改变下拉布局的状态<br>
	 * reset:是否重置箭头图标
	 */
	public void changeElasticState(int state, boolean reset);
	
	/** 显示/隐藏箭头图标 */
	public void showArrow(int visibility);
	
	/** 显示/隐藏进度条 */
	public void showProgressBar(int visibility);
	
	/** 设置最后更新时间 */
	public void setLastUpdateText(String lastUpdateStr);
	
	/** 显示/隐藏下拉最后更新时间 */
	public void showLastUpdate(int visibility);
	
	/** 清除动画 */
	public void clearAnimation();
	
	/** 显示当前用户提示信息 */
	public void setTips(String labelStr);
	
	/** 开始箭头图标的动画效果 */
	void startAnimation(Animation anim);
}
