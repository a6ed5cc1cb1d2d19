/*
 * Screen that lists the user's blood pressure history as plain text rows. onCreate builds the
 * views with an empty ArrayAdapter, then initData fetches the history with FinalHttp. The success
 * callback parses the JSON with Gson and appends one line per reading, or shows the server message
 * when status is not 1.
 */
package com.belralin.lude.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belralin.lude.BaseActivity;
import com.belralin.lude.R;
import com.belralin.lude.entity.XueyaHistoryBean;
import com.belralin.lude.entity.XueyaShouye;
import com.belralin.lude.util.SettingUtils;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * 血压历史数据页面
 */
public class XueYaHiastoryActivity extends BaseActivity {
	private TextView title;
	private LinearLayout back;
	private ListView listView;
	private ArrayAdapter<String> adapter;
	private FinalHttp fh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yaopinsousuo);
		initView();
		initData();
	}

	/**
	 * 初始化view区域
	 */
	private void initView() {
		title = (TextView) findViewById(R.id.search_titleText);
		title.setText("血压历史数据");
		back = (LinearLayout) findViewById(R.id.search_leftLayout);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listView = (ListView) findViewById(R.id.listview);
		// Starts empty; rows arrive only from the request callback.
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		listView.setAdapter(adapter);
	}

	/**
	 * 请求血压历史数据
	 */
	private void initData() {
		fh = new FinalHttp();
		fh.configTimeout(15000);
		// The user id comes from saved settings and is empty when none is stored; type is always
		// 1.
		fh.get("http://203.0.113.10/lude/app/bloodPressure/getBloodPressureHisApp.htm?userId="
				+ SettingUtils.get(this, "userId", "") + "&type=" + 1, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				// The answer is cast to String, and Gson fills status, msg and the list of
				// readings from it.
				XueyaHistoryBean bean = new Gson().fromJson((String) t, XueyaHistoryBean.class);
				if (bean.getStatus() == 1) {
					for (XueyaShouye xueya : bean.getData()) {
						// E.g. time T, 120, 80 and pulse 72 become "T  120/80 mmHg  脉搏 72"; each
						// add refreshes the list.
						adapter.add(xueya.getMeasureTime() + "  " + xueya.getBloodPressureClose() + "/"
								+ xueya.getBloodPressureOpen() + " mmHg  脉搏 " + xueya.getPulse());
					}
				} else {
					prompt(bean.getMsg());
				}
			}
		});
	}
}
