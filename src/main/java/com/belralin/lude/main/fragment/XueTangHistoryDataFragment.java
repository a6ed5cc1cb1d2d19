/*
 * Loads a user's history from the server with FinalHttp on every resume and shows it in a ListView
 * as one flat list. The response JSON is read first as a ResponseCommon to check its status, then
 * as HistoryXT; each year group becomes a header entry followed by one entry per reading, all
 * XueTangYearBase objects handed to XueTangHistoryDataAdapter through the shared list.
 * onDestroyView sets the list, adapter and Gson to null, and the success callback checks them, so
 * a reply that arrives after the view is gone is dropped.
 */
package com.belralin.lude.main.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belralin.lude.R;
import com.belralin.lude.adapter.XueTangHistoryDataAdapter;
import com.belralin.lude.entity.HistoryXT;
import com.belralin.lude.entity.HistoryXueTang;
import com.belralin.lude.entity.ResponseCommon;
import com.belralin.lude.entity.XueTang;
import com.belralin.lude.entity.XueTangYearBase;
import com.belralin.lude.util.SettingUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/** 
 * 历史数据的列表展示  XueTangHistoryDataFragment扩展类
 *
 */
public class XueTangHistoryDataFragment extends Fragment {

	/**
	 * 历史数据的展示
	 */
	private ListView listview;
	/**
	 * 日期
	 */
	private List<XueTangYearBase> list;
	
	private XueTangHistoryDataAdapter adapter;
	
	private Context mContext;
	
	/**
	 * 用于网络请求
	 */
	private FinalHttp fh;
	/**
	 * gson
	 */
	private Gson gson;
	
	/**
	 * userId
	 */
	private String userId;
	
	private SharedPreferences sp;
	
	private String outday,inday;
	
	private int num=0;
	private String URL="";
	private String isFirstChart="";
	
	@SuppressLint("InflateParams") 
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// mContext is set before initView and read in onResume for the stored range.
		mContext=getActivity();
		View view=inflater.inflate(R.layout.fragment_xuetang_data, null);
		initView(view);
		gson=new Gson();
		return view;
	}
	
	 private void initView(View view){
		 fh=new FinalHttp();
		 fh.configTimeout(15000);
		 list=new ArrayList<XueTangYearBase>();
		 listview=(ListView) view.findViewById(R.id.xueya_history_data_listview);
		 // The adapter is given this list instance; onSuccess changes it in place and then calls
		 // notifyDataSetChanged.
		 adapter=new XueTangHistoryDataAdapter(getActivity(), list);
		 listview.setAdapter(adapter);
		 // Defaults to null, which string concatenation turns into the text "null" in the request
		 // URL.
		 userId=SettingUtils.get(getActivity(), "userId", null);
		 sp=getActivity().getSharedPreferences("date", Activity.MODE_PRIVATE);
	 } 
	 
	 @Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("血糖历史数据");
		String startTime=SettingUtils.get(mContext, "dataIn", "");
		String endTime=SettingUtils.get(mContext, "dateOut", "");
		// With no stored range the request carries only userId; if either value is set, both are
		// appended, an empty one as an empty parameter.
		if ("".equals(startTime) && "".equals(endTime)) {
			// refresh=true makes onSuccess replace the list contents instead of appending to them.
			setData("http://203.0.113.10/lude/app/bloodGlucose/getBloodGlucoseHisLineChart.htm?userId="+userId,true);
		}else {
			setData("http://203.0.113.10/lude/app/bloodGlucose/getBloodGlucoseHisLineChart.htm?userId="+userId+"&startTime="+startTime+"&endTime="+endTime,true);
		}
	}
	 
	 @Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("血糖历史数据");
	}
	
	/**
	 * 按保存的类型请求历史数据
	 */
	private void setData() {
		SettingUtils.set(getActivity(), "isFirstChart", 2+"");
		num=Integer.valueOf(SettingUtils.get(getActivity(), "myData", "0"));
		switch (num) {
		case 0:
			URL="http://203.0.113.10/lude/app/bloodPressure/getBloodPressureHisApp.htm?userId="+userId+"&type="+1;
			setData(URL,true);
			break;
		case 1:
			URL="http://203.0.113.10/lude/app/bloodPressure/getBloodPressureHisApp.htm?userId="+userId+"&type="+1;
			setData(URL,true);
			break;
		case 2:
			URL="http://203.0.113.10/lude/app/bloodPressure/getBloodPressureHisApp.htm?userId="+userId+"&type="+2;
			setData(URL,true);
			break;
		case 3:
			URL="http://203.0.113.10/lude/app/bloodPressure/getBloodPressureHisApp.htm?userId="+userId+"&type="+3;
			setData(URL,true);
			break;
		case 4:
			URL="http://203.0.113.10/lude/app/bloodPressure/getBloodPressureHisApp.htm?userId="+userId+"&type="+4;
			setData(URL,true);
			break;
		default:
			break;
		}
	}
	
	private void setData(String URL,final boolean refresh) {
		fh.get(URL, new AjaxCallBack(){
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Toast.makeText(getActivity(), strMsg, Toast.LENGTH_SHORT).show();
			}
			
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				// 视图已销毁时不再处理结果
				if (gson == null || list == null || adapter == null) {
					return;
				}
				String s=(String) t;
				if (null != s) {
					ResponseCommon common=gson.fromJson(s, ResponseCommon.class);
					if (null!=common) {
						// Status 0 is treated as an error: its msg is shown and the list and
						// adapter are left untouched.
						if (common.getStatus()==0) {
							Toast.makeText(getActivity(), common.getMsg(), Toast.LENGTH_SHORT).show();
						}else {
							List<XueTangYearBase> listHis=new ArrayList<XueTangYearBase>();
							
							// The same body is parsed a second time, into HistoryXT, to get the
							// year groups.
							HistoryXT values=gson.fromJson(s, HistoryXT.class);
							if (values!=null) {
								List<HistoryXueTang> lists=values.getData();
								if (null!=lists && lists.size()>0) {
									// Example: two year groups with 3 and 1 readings give 2
									// headers plus 4 reading entries, 6 rows ordered header, its
									// readings, next header.
									for (int i = 0; i < lists.size(); i++) {
										HistoryXueTang xueTangYear = values.getData().get(i);
										String yearTime = xueTangYear.getYearTime();
										
										XueTangYearBase baseTime = new XueTangYearBase();
										// A header entry has only its year set; the reading
										// entries below set id, value, time and state but no year.
										baseTime.setYear(yearTime);
										
										listHis.add(baseTime);
										
										List<XueTang> xueTangList = xueTangYear.getBloodGlucoseList();
										
										if (null!=xueTangList && xueTangList.size()>0) {
											for (int j = 0; j < xueTangList.size(); j++) {
												XueTang xueTang = xueTangList.get(j);
												XueTangYearBase xueTangData = new XueTangYearBase();
												xueTangData.setXueTangId(xueTang.getBloodGlucoseId());
												xueTangData.setValue(xueTang.getBloodGlucoseValue());
												xueTangData.setTime(xueTang.getMeasureTime());
												xueTangData.setState(xueTang.getState());
												listHis.add(xueTangData);
											}
										}
									}
									// Clears the parsed list once it has been copied into listHis.
									lists.clear();
								}
								// With refresh false the new rows would be appended after the
								// existing ones.
								if (refresh)
									list.clear();
								list.addAll(listHis);
							}
							// Runs whenever status is not 0, also when HistoryXT parsing gave null
							// and the list stayed as it was.
							adapter.notifyDataSetChanged();
						}
					}
				}
				
			}
		});
	}
	
	@Override
	public void onDestroyView() {
		// These null assignments are what the onSuccess guard detects, so the reply to a pending
		// request is ignored instead of reaching a discarded adapter.
		mContext=null;
		if (null!=list) {
			list.clear();
			list=null;
		}
		adapter=null;
		listview=null;
		gson=null;
		URL=null;
		userId=null;
		fh=null;
		isFirstChart=null;
		System.gc();
		super.onDestroyView();
	}
}
