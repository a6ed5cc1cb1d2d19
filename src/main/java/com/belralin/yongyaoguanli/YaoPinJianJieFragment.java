/*
 * Fragment that shows a server web page for one item. It reads the id extra from the hosting
 * activity's intent and loads the page named by getPage with that id as medicationId. Subclasses
 * change only getPage to show another page for the same id.
 */
package com.belralin.yongyaoguanli;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belralin.lude.R;

/**
 * 药品简介：网页展示
 */
public class YaoPinJianJieFragment extends Fragment {
	private WebView webView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_yaopin_web, null);
		initView(view);
		return view;
	}

	/**
	 * 初始化view区域
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initView(View view) {
		webView = (WebView) view.findViewById(R.id.yaopin_web);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient makes link navigation load inside this WebView instead of being
		// handed to another app.
		webView.setWebViewClient(new WebViewClient());
		// Read from the host activity's intent, so the fragment depends on whichever activity
		// starts it supplying an id extra.
		String id = getActivity().getIntent().getStringExtra("id");
		webView.loadUrl("http://203.0.113.10/lude/app/medication/" + getPage() + "?medicationId=" + id);
	}

	/** 药品网页：简介 */
	protected String getPage() {
		return "getMedicationIntro.htm";
	}
}
