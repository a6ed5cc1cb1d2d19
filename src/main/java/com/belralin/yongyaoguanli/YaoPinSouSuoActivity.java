/*
 * Runs a drug search from the "url" extra of the launching intent and lists the results. Views and
 * the list are set up first, then the listeners, then the HTTP client, Gson and adapter; onResume
 * needs all of them in place. Each onResume fetches the URL, parses the JSON into SouSuoInfo and,
 * when status is 1, replaces the rows and refreshes the list. Tapping a row opens YaoPinActivity
 * with that drug's id and name.
 */
package com.belralin.yongyaoguanli;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.google.gson.Gson;
import com.belralin.lude.BaseActivity;
import com.belralin.lude.R;
import com.belralin.lude.adapter.YaoPinSearchAdapter;
import com.belralin.lude.entity.SouSuoInfo;
import com.belralin.lude.entity.SouSuoInfoBean;
import com.belralin.lude.entity.SouSuoZhanShi;

import java.util.ArrayList;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class YaoPinSouSuoActivity extends BaseActivity implements View.OnClickListener{
	@AbIocView(id = R.id.listview)
	private ListView listView;
	
	
	private YaoPinSearchAdapter adapter;
	private ArrayList<SouSuoZhanShi> list;
	private FinalHttp fh;
	private Gson gson;
	private TextView title;
	private LinearLayout back;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yaopinsousuo);
		
		initViews();
		initListener();
		setData();
		
		
	}
	
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// The query runs again on every resume, so coming back from a detail screen reloads the
		// list.
		String url = getIntent().getStringExtra("url");
		getSeachData(url);
	}
	/**
	 * 功能： 联网搜索
	 *
	 */
	private void getSeachData(String url) {
		fh.get(url,new AjaxCallBack() {

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				prompt(getResources().getString(R.string.wangluolianjieyichang));
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				
				// The callback receives the response body as a String, which Gson parses into
				// SouSuoInfo.
				String content = (String) t;
				SouSuoInfo souSuoInfo = gson.fromJson(content, SouSuoInfo.class);
				int status = souSuoInfo.getStatus();
				// A status of 1 means success; any other value shows the server's msg text
				// instead.
				if(status == 1){
					ArrayList<SouSuoInfoBean> data = souSuoInfo.getData();
					// Clearing first makes each response replace the rows, so repeated resumes do
					// not append duplicates.
					list.clear();
					
					for (SouSuoInfoBean yaoPin : data) {
						SouSuoZhanShi zhanShi = new SouSuoZhanShi();
						zhanShi.setUrl(yaoPin.getImage_url());
						zhanShi.setName(yaoPin.getMedication_name());
						zhanShi.setPrice(yaoPin.getPrice());
						zhanShi.setCompany(yaoPin.getCompany());
						zhanShi.setMedication_id(yaoPin.getMedication_id());
						list.add(zhanShi);
					}
					
					// The adapter holds this same list instance, so a notify is enough; replacing
					// list with a new object would leave the adapter showing stale rows.
					adapter.notifyDataSetChanged();
					
				}else{
					
					prompt(souSuoInfo.getMsg());
				}
				
			}
		});
	}
	/**
	 * 功能： 设置数据
	 *
	 */
	private void setData() {
		title.setText(getResources().getString(R.string.yaopinliebiao));
		
		fh = new FinalHttp();
		// The timeout is 15000 ms, which is 15 seconds.
		fh.configTimeout(15000);
		gson = new Gson();
		
		// This needs the list created in initViews, which is why initViews runs before setData in
		// onCreate.
		adapter = new YaoPinSearchAdapter(this, list);
		listView.setAdapter(adapter);
	}
	/**
	 * 功能： 设置事件监听
	 *
	 */
	private void initListener() {
		back.setOnClickListener(this);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// The id goes out as a string, e.g. 42 becomes "42"; the name is what the
				// related-items fragment searches by.
				long id = list.get(position).getMedication_id();
				String name = list.get(position).getName();
				// YaoPinXiangGuanFragment inside YaoPinActivity reads the name extra to search for
				// related drugs.
				Intent intent=new Intent(YaoPinSouSuoActivity.this, YaoPinActivity.class);
				intent.putExtra("id", id+"");
				intent.putExtra("name", name);
				startActivity(intent);
			}
		});
		
	}
	/**
	 * 功能： 初始化布局中控件
	 *
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initViews() {
		// These two views are looked up by hand, while listView is tagged with @AbIocView.
		title = (TextView) findViewById(R.id.search_titleText);
		back = (LinearLayout) findViewById(R.id.search_leftLayout);
	
		list = new ArrayList<SouSuoZhanShi>();
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_leftLayout:
			finish();
			break;

		default:
			break;
		}
	}
	@Override
	protected void onDestroy() {
		title = null;
		back = null;
		// The layout is swapped for view_null before super.onDestroy.
		setContentView(R.layout.view_null);
		System.gc();
		super.onDestroy();
	}

	
}
