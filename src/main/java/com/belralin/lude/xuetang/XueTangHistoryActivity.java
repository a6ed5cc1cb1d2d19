/*
 * Blood-glucose history screen with two fragment pages, a data list and a chart, which can be
 * switched by a radio group or by swiping. Two listeners keep the radio group and the pager in
 * step. The filter button asks the server for the user's earliest and latest record dates and
 * opens RiLiActivity with their years and months. The range chosen there is saved under "dataIn"
 * and "dateOut", and onResume reads those settings each time to request the history for that
 * range.
 */
package com.belralin.lude.xuetang;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.ab.view.ioc.AbIocView;
import com.google.gson.Gson;
import com.belralin.lude.R;
import com.belralin.lude.adapter.SheQuShengHuoPagerAdapter;
import com.belralin.lude.entity.ResponseCommon;
import com.belralin.lude.entity.RiLiBean;
import com.belralin.lude.entity.RiLiInfo;
import com.belralin.lude.main.fragment.XueTangHistoryChartFragment;
import com.belralin.lude.main.fragment.XueTangHistoryDataFragment;
import com.belralin.lude.util.MyTimeUtils;
import com.belralin.lude.util.SettingUtils;
import com.belralin.lude.util.ToastUtils;
import com.belralin.lude.view.HorizontalScrollViewPager;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class XueTangHistoryActivity extends AbActivity implements
		View.OnClickListener {
	@AbIocView(id = R.id.search_leftLayout)
	private LinearLayout search_leftLayout;
	@AbIocView(id = R.id.search_rightLayout)
	private LinearLayout search_rightLayout;
	@AbIocView(id = R.id.search_right_img)
	private ImageView search_right_img;
	@AbIocView(id = R.id.search_titleText)
	private TextView search_titleText;
	
	private HorizontalScrollViewPager mTabPager;

	private RadioButton xueya_history_shuju, xueya_history_qushitu;
	private RadioGroup group;
	private ImageView histroy_bg;
	private Bitmap btp;
	private FinalHttp fh;
	private Gson gson;
	private String userId;
	private ProgressDialog dialog;

	private SharedPreferences sp;
	private String inday;
	private String outday;
	private SheQuShengHuoPagerAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xuetang_history);
		initView();
		initData();
		initListener();
		getViewPager();
	}
	private void initListener() {
		search_rightLayout.setOnClickListener(this);
		search_leftLayout.setOnClickListener(this);

	}
	private void initData() {

	}
	private void initView() {
		
		search_titleText.setText(R.string.xuetang_lishishuju);
		search_right_img.setVisibility(View.VISIBLE);
		search_right_img.setBackgroundResource(R.drawable.shaixuan);
		
		group = (RadioGroup) findViewById(R.id.task_selector_rg);
		xueya_history_shuju = (RadioButton) findViewById(R.id.history_xueya_history_shuju);
		xueya_history_qushitu = (RadioButton) findViewById(R.id.xueya_history_qushitu);
		histroy_bg = (ImageView) findViewById(R.id.histroy_bg);
		// Decodes the background at inSampleSize 2, so the bitmap is half the width and half the
		// height, a quarter of the pixels of the full image.
		InputStream is = getResources().openRawResource(R.drawable.xueya_history_data_bg);
		BitmapFactory.Options options = new BitmapFactory.Options();  
		options.inJustDecodeBounds = false;
		options.inSampleSize = 2;
		btp = BitmapFactory.decodeStream(is, null, options);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		histroy_bg.setScaleType(ImageView.ScaleType.FIT_XY);
		histroy_bg.setImageBitmap(btp);

		fh = new FinalHttp();
		fh.configTimeout(15000); 
		gson = new Gson();
		// The user id is read once here and reused in both server queries. It is empty when no id
		// has been stored.
		userId = SettingUtils.get(this, "userId", "");
		
		sp = XueTangHistoryActivity.this.getSharedPreferences("date",
				MODE_PRIVATE);
		inday = sp.getString("dateIn", "");
		outday = sp.getString("dateOut", "");
		
	}

	@Override
	protected void onResume() {
		// Also runs on return from RiLiActivity, so a newly chosen range is picked up right away.
		// Before any range is saved, both times are empty strings in the query.
		super.onResume(); // 友盟埋点
		MobclickAgent.onResume(this);
		String startTime = SettingUtils.get(this, "dataIn", "");
		String endTime = SettingUtils.get(this, "dateOut", "");
		//0:起始页  10：页面大小
		String url = "http://203.0.113.10/lude/app/bloodGlucose/getBloodGlucoseHisLineChart.htm"
				+ "?userId="+ userId +"&startTime="+  startTime + "&endTime="+ endTime + "&startNo=0&pageSize=10";
		getHistoryURL(url, true);
	}
	
	/**
	 * 异步联网请求，失败时提示无数据
	 * @param url
	 * @param isLoading
	 */
	private void getHistoryURL(String url, boolean isLoading) {
		// A failed request only shows a "no data" toast.
		fh.get(url, new AjaxCallBack() {
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
	
				ToastUtils.TextToast(XueTangHistoryActivity.this,
						getResources().getString(R.string.wushuju));
				
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);

			}
		});
	}

	/**
	 * 初始化日历
	 * 
	 * @param url
	 */
	private void getData(String url) {

		// The caller must create and show the progress dialog first, because every outcome of this
		// request dismisses it.
		fh.get(url, new AjaxCallBack() {
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				dialog.dismiss();
				prompt(getResources().getString(R.string.fuwuqilianjieyichang));
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				String content = (String) t;
				// The reply is first read as a generic status envelope. Only when the status is 1
				// is it parsed again as a RiLiBean carrying the min and max timestamps.
				ResponseCommon common = gson.fromJson(content,
						ResponseCommon.class);
				int status = common.getStatus();
				if (status != 1) {
					dialog.dismiss();
					ToastUtils.TextToast(XueTangHistoryActivity.this,
							common.getMsg());
				} else {
					RiLiBean bean = gson.fromJson(content, RiLiBean.class);
					RiLiInfo info = bean.getData();
					long min = info.getMin();
					long max = info.getMax();
					String start = MyTimeUtils.getData(min);
					String end = MyTimeUtils.getData(max);
					// The substrings assume the formatted date begins with four year digits, one
					// separator and two month digits. Months stay zero-padded, which
					// RiLiActivity's Integer.valueOf accepts.
					String startYear = start.substring(0, 4);
					String startMonth = start.substring(5, 7);
					String endYear = end.substring(0, 4);
					String endMonth = end.substring(5, 7);
					dialog.dismiss();
					Intent intent = new Intent(XueTangHistoryActivity.this,
							RiLiActivity.class);
					intent.putExtra("startYear", startYear);
					intent.putExtra("startMonth", startMonth);
					intent.putExtra("endYear", endYear);
					intent.putExtra("endMonth", endMonth);
					// The chosen range is not returned as a result; it comes back through the
					// settings that onResume reads.
					startActivity(intent);
				}
			}
		});
	}
	private void getViewPager() {

		// Checking a radio button moves the pager, and selecting a page checks the matching
		// button. The cycle stops because each side only reacts to a real change.
		group.setOnCheckedChangeListener(new MyOnCheckChangeListner());
		xueya_history_shuju.setChecked(true);

		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(new XueTangHistoryDataFragment());
		fragments.add(new XueTangHistoryChartFragment());
		
		
		mTabPager = (HorizontalScrollViewPager) findViewById(R.id.history_tabpager);
		adapter = new SheQuShengHuoPagerAdapter(getSupportFragmentManager(),fragments);
		mTabPager.setAdapter(adapter);
		mTabPager.setCurrentItem(0);// 设置初始Fragment为第一个
		mTabPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.search_leftLayout:
			
			finish();
			break;
		case R.id.search_rightLayout:  
			  
			// A new dialog is made on each tap and dismissed by the callbacks in getData.
			dialog = new ProgressDialog(this);
			dialog.setMessage(getResources().getString(R.string.zhengzailianjieqingshaohou));
			dialog.show();
			//点击筛选按钮，
			String url = "http://203.0.113.10/lude/app/bloodGlucose/getBloodGlucoseMinAndMaxDate.htm"
					+ "?userId="+ userId ;
			getData(url);
			break;
		default:
			break;
		}
	}

	/**
	 * Maps the two radio buttons to pages 0 and 1 and jumps straight to the page with no
	 * animation.
	 */
	public class MyOnCheckChangeListner implements RadioGroup.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.history_xueya_history_shuju:
				mTabPager.setCurrentItem(0, false);
				break;
			case R.id.xueya_history_qushitu:
				mTabPager.setCurrentItem(1, false);
				break;
			}
		}
	}

	/**
	 * Mirrors swipes back onto the radio group so the checked tab matches the visible page. Only
	 * onPageSelected has any effect.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		@SuppressLint("ResourceAsColor")
		public void onPageSelected(int position) {
			switch (position) { 

			case 0:
				xueya_history_shuju.setChecked(true);
				break;
			case 1:
				xueya_history_qushitu.setChecked(true);
				break;

			}
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
	}
	
	// 友盟统计
	@Override
	protected void onPause() {
		super.onPause(); // 统计时长
		MobclickAgent.onPause(this);
	}
	/**
	 * Two toast helpers: this one takes literal text, and the overload below takes a string
	 * resource id.
	 */
	public void prompt(String  content) {
		Toast.makeText(XueTangHistoryActivity.this, content,
				Toast.LENGTH_SHORT).show();
	}
	public void prompt(int content) {
		Toast.makeText(XueTangHistoryActivity.this, content,
				Toast.LENGTH_SHORT).show();
	}
}
