/*
 * Screen that shows one web page below a title bar with a back button. onCreate sets the layout,
 * and initView then takes the title from getTitleText and loads getUrl into a WebView. Both are
 * protected hooks, so a subclass can reuse the screen for another page by overriding them.
 */
package com.belralin.lude.expertadvice;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belralin.lude.BaseActivity;
import com.belralin.lude.R;

/**
 * 资讯详情页面
 */
public class DailyRecommendationActivity extends BaseActivity {
	private TextView title;
	private LinearLayout back;
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		initView();
	}

	/**
	 * 初始化view区域
	 */
	private void initView() {
		title = (TextView) findViewById(R.id.search_titleText);
		title.setText(getTitleText());
		back = (LinearLayout) findViewById(R.id.search_leftLayout);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// 链接在本页面内打开
		webView.setWebViewClient(new WebViewClient());
		// getUrl is called inside onCreate, so an override can read the Intent but not any field
		// that is set later.
		webView.loadUrl(getUrl());
	}

	/** 页面标题 */
	protected String getTitleText() {
		return "健康资讯";
	}

	/** 要打开的网页地址 */
	protected String getUrl() {
		// The id comes from the articleId extra; without that extra the URL ends in articleId=0.
		return "http://203.0.113.10/lude/app/articleInfo/getArticleInfoDetail.htm?articleId="
				+ getIntent().getIntExtra("articleId", 0);
	}
}
