/*
 * Two-column browser over a server catalog tree, plus a search box. On start it loads the top
 * catalogs (superiorCatalogId 0) into the left list and at once loads the sub-catalogs of the
 * first. Tapping a top catalog highlights it and reloads the right list with that catalog's
 * sub-catalogs. Tapping a sub-catalog or the search button opens the search screen with a ready
 * URL filtered by catalogId or by the encoded name. The adapters share the backing ArrayLists, so
 * the code changes those lists in place and then notifies.
 */
package com.belralin.yongyaoguanli;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belralin.lude.BaseActivity;
import com.belralin.lude.R;
import com.belralin.lude.adapter.YaoPinYiJIAdapter;
import com.belralin.lude.entity.YaoPinInfo;
import com.belralin.lude.entity.YaoPinInfoBean;
import com.belralin.lude.entity.YaoPinSecondInfo;
import com.belralin.lude.entity.YaoPinSecondInfoBean;
import com.belralin.lude.entity.YaoPinZhanShi;
import com.belralin.lude.util.SettingUtils;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * 用药管理：一级目录、二级目录与药品搜索
 */
public class YongYaoGuanLiActivity extends BaseActivity implements View.OnClickListener {
	private static final String URL = "http://203.0.113.10/lude/app/medication/";
	private TextView title;
	private LinearLayout back;
	private EditText sousuo_et;
	private Button sousuo_btn;
	private ListView yiji_lv, erji_lv;
	private YaoPinYiJIAdapter yiJiAdapter;
	private ArrayAdapter<String> erJiAdapter;
	private ArrayList<YaoPinZhanShi> yiJiList = new ArrayList<YaoPinZhanShi>();
	private ArrayList<YaoPinSecondInfoBean> erJiList = new ArrayList<YaoPinSecondInfoBean>();
	/**
	 * Display strings kept index-aligned with erJiList, so a tap position in the right list picks
	 * the matching bean; both are cleared and refilled together.
	 */
	private ArrayList<String> erJiNames = new ArrayList<String>();
	private FinalHttp fh;
	private Gson gson;
	private String userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yongyaoguanli);
		initView();
		initData();
		initListener();
	}

	/**
	 * 初始化view区域
	 */
	private void initView() {
		title = (TextView) findViewById(R.id.search_titleText);
		back = (LinearLayout) findViewById(R.id.search_leftLayout);
		sousuo_et = (EditText) findViewById(R.id.yy_sousuo_et);
		sousuo_btn = (Button) findViewById(R.id.yy_sousuo_btn);
		yiji_lv = (ListView) findViewById(R.id.yy_yiji_lv);
		erji_lv = (ListView) findViewById(R.id.yy_erji_lv);
	}

	/**
	 * 初始化数据区域
	 */
	private void initData() {
		title.setText("用药管理");
		// Read once at start, and embedded in every request URL; it is empty when no user is
		// stored.
		userId = SettingUtils.get(this, "userId", "");
		fh = new FinalHttp();
		fh.configTimeout(15000);
		gson = new Gson();
		yiJiAdapter = new YaoPinYiJIAdapter(this, yiJiList);
		yiji_lv.setAdapter(yiJiAdapter);
		erJiAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, erJiNames);
		erji_lv.setAdapter(erJiAdapter);
		getYiJi();
	}

	/**
	 * 初始化监听器
	 */
	private void initListener() {
		back.setOnClickListener(this);
		sousuo_btn.setOnClickListener(this);
		yiji_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// The highlight moves before the request is sent, so it changes right away even if
				// the sub-catalog request then fails.
				yiJiAdapter.setSelectedPosition(position);
				yiJiAdapter.notifyDataSetChanged();
				getErJi(yiJiList.get(position).getCatalog_id());
			}
		});
		erji_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				toSouSuo("&catalogId=" + erJiList.get(position).getCatalog_id());
			}
		});
	}

	/**
	 * 一级目录
	 */
	private void getYiJi() {
		// Results are appended without clearing yiJiList, which is filled only here, by the single
		// call from initData.
		fh.get(URL + "getMedicationCatalogList.htm?userId=" + userId + "&superiorCatalogId=0", new AjaxCallBack() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				prompt(getResources().getString(R.string.wangluolianjieyichang));
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				YaoPinInfo info = gson.fromJson((String) t, YaoPinInfo.class);
				if (info.getStatus() == 1) {
					for (YaoPinInfoBean bean : info.getData()) {
						YaoPinZhanShi zhanShi = new YaoPinZhanShi();
						zhanShi.setName(bean.getCatalog_name());
						zhanShi.setCatalog_id(bean.getCatalog_id());
						yiJiList.add(zhanShi);
					}
					yiJiAdapter.notifyDataSetChanged();
					// 默认选中第一个
					getErJi(yiJiList.get(0).getCatalog_id());
				} else {
					prompt(info.getMsg());
				}
			}
		});
	}

	/**
	 * 二级目录
	 */
	private void getErJi(long catalogId) {
		fh.get(URL + "getMedicationCatalogList.htm?userId=" + userId + "&superiorCatalogId=" + catalogId, new AjaxCallBack() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				prompt(getResources().getString(R.string.wangluolianjieyichang));
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				YaoPinSecondInfo info = gson.fromJson((String) t, YaoPinSecondInfo.class);
				// Both lists are emptied before the status check, so a reply with a status other
				// than 1 leaves the right list empty rather than showing the previous catalog's
				// entries.
				erJiList.clear();
				erJiNames.clear();
				if (info.getStatus() == 1) {
					for (YaoPinSecondInfoBean bean : info.getData()) {
						erJiList.add(bean);
						// Each row reads as the name followed by its count in parentheses; a count
						// of 12 shows as "name (12)".
						erJiNames.add(bean.getCatalog_name() + " (" + bean.getCount() + ")");
					}
				} else {
					prompt(info.getMsg());
				}
				erJiAdapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * 进入药品列表
	 */
	private void toSouSuo(String canShu) {
		Intent intent = new Intent(this, YaoPinSouSuoActivity.class);
		// canShu is appended as it is, so callers pass it starting with & and already URL-encoded.
		intent.putExtra("url", URL + "getMedicationInfoSearch.htm?userId=" + userId + canShu);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_leftLayout:
			finish();
			break;
		case R.id.yy_sousuo_btn:
			try {
				// Trims and then encodes as UTF-8, so a space inside the name becomes + and
				// non-ASCII text becomes percent escapes. An empty box still opens the search,
				// with an empty medicationName.
				toSouSuo("&medicationName=" + URLEncoder.encode(sousuo_et.getText().toString().trim(), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			break;

		default:
			break;
		}
	}
}
