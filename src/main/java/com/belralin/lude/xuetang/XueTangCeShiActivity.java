/*
 * Screen with one input field and a save button that posts the entered value as bloodGlucoseValue,
 * together with the stored userId. It shows the server's message and closes only when the reply's
 * status is 1. An empty field gives a prompt and sends nothing, and a failed request shows a
 * connection-error toast and leaves the screen open. onCreate runs initView first because initData
 * and initListener both use the views it looks up.
 */
package com.belralin.lude.xuetang;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belralin.lude.BaseActivity;
import com.belralin.lude.R;
import com.belralin.lude.entity.ResponseCommon;
import com.belralin.lude.util.SettingUtils;
import com.belralin.lude.util.ToastUtils;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * 血糖测试：输入血糖值并保存
 */
public class XueTangCeShiActivity extends BaseActivity implements View.OnClickListener {
	private TextView title;
	private LinearLayout back;
	private EditText xuetang_value;
	private Button xuetang_baocun;
	private FinalHttp fh;
	private Gson gson;
	private String URL = "http://203.0.113.10/lude/app/bloodGlucose/insertBloodGlucose.htm";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xuetang_ceshi);
		initView();
		initData();
		initListener();
	}

	/** 初始化view区域 */
	private void initView() {
		title = (TextView) findViewById(R.id.search_titleText);
		back = (LinearLayout) findViewById(R.id.search_leftLayout);
		xuetang_value = (EditText) findViewById(R.id.xuetang_value);
		xuetang_baocun = (Button) findViewById(R.id.xuetang_baocun);
	}

	/** 初始化数据区域 */
	private void initData() {
		title.setText("血糖测试");
		fh = new FinalHttp();
		fh.configTimeout(15000);
		gson = new Gson();
	}

	/** 初始化监听器 */
	private void initListener() {
		back.setOnClickListener(this);
		xuetang_baocun.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_leftLayout:
			finish();
			break;
		case R.id.xuetang_baocun:
			String value = xuetang_value.getText().toString();
			// Only the exact empty string is refused; whitespace or non-numeric text is sent as
			// typed and left to the server to judge.
			if ("".equals(value)) {
				prompt(getResources().getString(R.string.shurufeifazifu));
				break;
			}
			AjaxParams params = new AjaxParams();
			// With no stored user the userId falls back to an empty string, and the request is
			// still sent.
			params.put("userId", SettingUtils.get(this, "userId", ""));
			params.put("bloodGlucoseValue", value);
			save(params);
			break;
		default:
			break;
		}
	}

	/** 保存血糖值 */
	private void save(AjaxParams params) {
		fh.post(URL, params, new AjaxCallBack<Object>() {
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				ToastUtils.TextToast(XueTangCeShiActivity.this, getResources().getString(R.string.fuwuqilianjieyichang));
			}

			public void onSuccess(Object t) {
				super.onSuccess(t);
				// The reply body is read as a JSON string in the shape of ResponseCommon, and its
				// message is prompted whether or not the status is 1.
				ResponseCommon common = gson.fromJson((String) t, ResponseCommon.class);
				prompt(common.getMsg());
				if (common.getStatus() == 1) {
					finish();
				}
			}
		});
	}
}
