/*
 * Lists drugs related to the one the host activity shows, and lets the user jump to one of them.
 * When its view is created, it builds a search URL from the stored userId and the host intent's
 * "name" extra. It fetches that URL and, on status 1, fills the list with parsed rows. Tapping a
 * row starts a new YaoPinActivity for that drug and finishes the current one.
 */
package com.belralin.yongyaoguanli;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belralin.lude.R;
import com.belralin.lude.adapter.YaoPinSearchAdapter;
import com.belralin.lude.entity.SouSuoInfo;
import com.belralin.lude.entity.SouSuoInfoBean;
import com.belralin.lude.entity.SouSuoZhanShi;
import com.belralin.lude.util.SettingUtils;

import java.util.ArrayList;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class YaoPinXiangGuanFragment extends Fragment{
	private ListView listView;
	private YaoPinSearchAdapter adapter;
	private ArrayList<SouSuoZhanShi> list;
	private FinalHttp fh;
	private Gson gson;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated with no parent and returned for the pager to attach.
		View view = inflater.inflate(R.layout.fragment_yaopinxiangguan, null);
		
		initView(view);
		initListener();
		
		return view;
	}
	/**
	 * 功能： 初始化布局中控件
	 *
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initView(View view) {
		listView = (ListView) view.findViewById(R.id.lv);
		
		// The list must exist before setData, because the adapter and the response callback both
		// write into this same instance.
		list = new ArrayList<SouSuoZhanShi>();
		
		// The request is sent as soon as the view is built, so it runs again whenever the
		// fragment's view is recreated.
		setData();
	}
	/**
	 * 功能： 设置数据
	 *
	 */
	private void setData() {
		
		fh = new FinalHttp();
		fh.configTimeout(15000);
		gson = new Gson();
		
		adapter = new YaoPinSearchAdapter(getActivity(), list);
		listView.setAdapter(adapter);
		// With no stored userId, the query carries an empty userId parameter.
		String userId = SettingUtils.get(getActivity(), "userId", "");
		// The search term is the host activity's name extra, URL-encoded; a missing extra puts
		// the text "null" into the query.
		String name = getActivity().getIntent().getStringExtra("name");
		String url = "http://203.0.113.10/lude/app/medication/getMedicationInfoSearch.htm?userId="+userId+"&medicationName="+Uri.encode(name);
		getSeachData(url);
	}
	/**
	 * 功能： 设置事件监听
	 *
	 */
	private void initListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				long id = list.get(position).getMedication_id();
				String name = list.get(position).getName();
				Intent intent=new Intent(getActivity(), YaoPinActivity.class);
				intent.putExtra("id", id+"");
				intent.putExtra("name", name);
				startActivity(intent);
				// Finishing the current screen means Back from the new drug returns to whatever
				// screen was before, not to the previous drug.
				getActivity().finish();
			}
		});
		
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
				Toast.makeText(getActivity(), getResources().getString(R.string.wangluolianjieyichang), Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				
				String content = (String) t;
				SouSuoInfo souSuoInfo = gson.fromJson(content, SouSuoInfo.class);
				int status = souSuoInfo.getStatus();
				if(status == 1){
					ArrayList<SouSuoInfoBean> data = souSuoInfo.getData();
					// Each successful response replaces the rows instead of adding to them.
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

					adapter.notifyDataSetChanged();

				}else{

					// When status is not 1, the server's msg is shown as a short toast and the
					// list keeps its earlier rows.
					Toast.makeText(getActivity(), souSuoInfo.getMsg(), Toast.LENGTH_SHORT).show();

				}

			}
		});
	}
}
