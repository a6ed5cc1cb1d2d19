/*
 * Reuses the inherited web page screen with a fixed title, loading whatever address the starting
 * intent carries in its url extra.
 */
package com.belralin.lude.xueya;

import com.belralin.lude.expertadvice.DailyRecommendationActivity;

/**
 * 专家咨询页面
 */
public class XunYiActivity extends DailyRecommendationActivity {
	@Override
	protected String getTitleText() {
		return "专家咨询";
	}

	@Override
	protected String getUrl() {
		return getIntent().getStringExtra("url");
	}
}
