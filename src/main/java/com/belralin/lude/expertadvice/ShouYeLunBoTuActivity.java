/*
 * Reuses the web page screen with a fixed title and the URL taken from the LinkUrl extra.
 */
package com.belralin.lude.expertadvice;

/**
 * 首页轮播图链接页面
 */
public class ShouYeLunBoTuActivity extends DailyRecommendationActivity {
	@Override
	protected String getTitleText() {
		return "详情";
	}

	@Override
	protected String getUrl() {
		return getIntent().getStringExtra("LinkUrl");
	}
}
