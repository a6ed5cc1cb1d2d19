/*
 * Shows two server-rendered chart pages, a pie chart and a line chart, each in its own WebView.
 * initView looks up the views, reads userId and computes a default range from one month ago to
 * today. Every onResume rereads the stored range and reloads both pages through getData, so a
 * range chosen elsewhere applies whenever the fragment resumes. onDestroyView destroys both
 * WebViews.
 */
package com.belralin.lude.main.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belralin.lude.R;
import com.belralin.lude.util.SettingUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

/**
 * 
 *  历史数据图表的切换
 *
 */
public class XueTangHistoryChartFragment extends Fragment {
	private WebView bingZhuang_webView; //饼状图的展示
	private WebView zheXian_webView; //折线图的展示
	
	private String userId;
	private String inday,outday;
	
	private String startTime,endTime;
	private SharedPreferences sp;
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_qushitu, null);
		initView(view);
		return view;
	}
	
	private void initView(View view) {
		bingZhuang_webView=(WebView) view.findViewById(R.id.bingzhuangtu);
		zheXian_webView=(WebView) view.findViewById(R.id.zhexiantu);
		userId=SettingUtils.get(getActivity(), "userId", "");
		//默認的日期
		Calendar c = Calendar.getInstance(); 
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day=c.get(Calendar.DAY_OF_MONTH);
		c.add(Calendar.MONTH, -1); // 一个月前，跨年和月末由Calendar处理
		// Both strings add 1 to the zero-based Calendar.MONTH and are not zero-padded, so month
		// index 0 with day 5 gives "-1-5" after the year.
		startTime=c.get(Calendar.YEAR)+"-" + (c.get(Calendar.MONTH)+1) + "-" + c.get(Calendar.DAY_OF_MONTH);
		endTime=year+"-" + (month+1) + "-" + day;
		sp=getActivity().getSharedPreferences("date", Activity.MODE_PRIVATE);
	}
	
	/**
	 * 进入网页的方法
	 */
	@SuppressLint({ "SetJavaScriptEnabled" })
	private void getBingZhuangTu(String URL) {
		// Settings are applied before loadUrl, so the first load already runs with JavaScript and
		// DOM storage enabled.
		WebSettings ws = bingZhuang_webView.getSettings();  //获取WebView的设置 用于初始化  
		ws.setJavaScriptEnabled(true);  //使得WebView可以使用JAVASCRIPT脚本 
		ws.setDomStorageEnabled(true);
		
		// getData always builds a URL that already has a query, so "&flag=0" extends it as one
		// more parameter.
		bingZhuang_webView.loadUrl(URL+"&flag="+0);
		bingZhuang_webView.setWebViewClient(new WebViewClient(){   //当WebView进行某些操作时的监听
			// Loading the link in the same view and returning true keeps link navigation inside
			// this WebView instead of handing it to another app.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);  //用WebView来显示需要显示的网页  
				return true;
			}
		});
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("血糖历史趋势图");
		// Reread on every resume so that a range saved while paused applies; the keys are "dataIn"
		// and "dateOut" as written.
		inday=SettingUtils.get(getActivity(), "dataIn", "");
		outday=SettingUtils.get(getActivity(), "dateOut", "");
		getData();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("血糖历史趋势图");
	}
	
	/**
	 * 获取数据
	 */
	private void getData() {
		// The default one-month range is used only when both stored values are empty; if just one
		// is set, the stored pair is sent as it is, the empty one included.
		if("".equals(inday) && "".equals(outday)){
			// Both pages get the same userId, range, type=1, startNo=0 and pageSize=99 parameters.
			getBingZhuangTu("http://203.0.113.10/lude/highchartsApp/bloodGlucose/bloodGlucosePieCharts.jsp?userId="+userId+"&startTime="+startTime+"&endTime="+endTime+"&type="+1+"&startNo="+0+"&pageSize="+99);
			getZheXianTu("http://203.0.113.10/lude/highchartsApp/bloodGlucose/bloodGlucoseResult.jsp?userId="+userId+"&startTime="+startTime+"&endTime="+endTime+"&type="+1+"&startNo="+0+"&pageSize="+99);
		}else{
			getBingZhuangTu("http://203.0.113.10/lude/highchartsApp/bloodGlucose/bloodGlucosePieCharts.jsp?userId="+userId+"&startTime="+inday+"&endTime="+outday+"&type="+1+"&startNo="+0+"&pageSize="+99);
			getZheXianTu("http://203.0.113.10/lude/highchartsApp/bloodGlucose/bloodGlucoseResult.jsp?userId="+userId+"&startTime="+inday+"&endTime="+outday+"&type="+1+"&startNo="+0+"&pageSize="+99);
		}
	}
	
	/**
	 * 进入网页的方法
	 */
	@SuppressLint({ "SetJavaScriptEnabled" })
	private void getZheXianTu(String URL) {
		WebSettings ws = zheXian_webView.getSettings();  //获取WebView的设置 用于初始化  
		ws.setJavaScriptEnabled(true);  //使得WebView可以使用JAVASCRIPT脚本 
		ws.setDomStorageEnabled(true);
		
		zheXian_webView.loadUrl(URL+"&flag="+0);
		zheXian_webView.setWebViewClient(new WebViewClient(){   //当WebView进行某些操作时的监听
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Setting the fields to null after destroy makes these checks skip a second teardown.
		if(null!=bingZhuang_webView){  
			bingZhuang_webView.destroy();
			bingZhuang_webView.destroyDrawingCache();
			  bingZhuang_webView = null;  
		}
		if(null!=zheXian_webView){
			zheXian_webView.destroy();
			zheXian_webView = null;
		}
	}
}
