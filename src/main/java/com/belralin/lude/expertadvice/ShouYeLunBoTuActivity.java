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
 * 首页轮播图链接页面
 */
public class ShouYeLunBoTuActivity extends BaseActivity {
	private TextView title;
	private LinearLayout back;
	private WebView webView;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_webview);
		initView();
	}

	/**
	 * 初始化view区域
	 */
	private void initView() {
		title = (TextView) findViewById(R.id.search_titleText);
		title.setText("详情");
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
		webView.loadUrl(getIntent().getStringExtra("LinkUrl"));
	}
}
