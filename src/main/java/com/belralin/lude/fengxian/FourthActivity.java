/*
 * Last input step: it reads pulse and two blood pressure values, prefilled from the user's
 * home-page blood pressure record, and posts them together with the answers carried in extras from
 * earlier steps. Requests go through FinalHttp and the responses are parsed with Gson. On a status
 * of 1, the returned result and count are kept in fields and toFinish opens FinishActivity. A
 * progress dialog stays up from submit until the response fails, reports another status, or leads
 * on to the result screen. Going back reopens ThirdActivity with every incoming extra.
 */
package com.belralin.lude.fengxian;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belralin.lude.BaseActivity;
import com.belralin.lude.R;
import com.belralin.lude.entity.FengXianFanHuiBean;
import com.belralin.lude.entity.XueyaShouye;
import com.belralin.lude.entity.XueyaShouyeBean;
import com.belralin.lude.util.SettingUtils;
import com.belralin.lude.util.ToastUtils;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class FourthActivity extends BaseActivity implements View.OnClickListener {
	private TextView title;
	private Button next_second;
	private LinearLayout back;
	private EditText xinlv, shuzhangya, shousuoya;
	/**
	 * fh and gson are created in initData and shared by the prefill fetch and the submit call.
	 */
	private FinalHttp fh;
	private Gson gson;
	private XueyaShouye data;
	private String URL = "http://203.0.113.10/lude/app/riskEval/insertRiskEvalUserInfo.htm";
	/**
	 * Filled from a successful submit response just before toFinish reads them.
	 */
	private String count,result;
	private ProgressDialog dialog;
	/**
	 * Assigned in onClick right after the POST is started, and run only by that POST's success
	 * callback.
	 */
	private Runnable toFinish;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fourth);
		initView();
		initData();
		initListener();
	}

	/**
	 * 初始化view区域
	 */
	private void initView() {
		title = (TextView) findViewById(R.id.search_titleText);
		next_second = (Button) findViewById(R.id.next_second);
		back = (LinearLayout) findViewById(R.id.search_leftLayout);
		xinlv = (EditText) findViewById(R.id.tz_second);
		shuzhangya = (EditText) findViewById(R.id.sg_second);
		shousuoya = (EditText) findViewById(R.id.nl_second);
		dialog = new ProgressDialog(this);
		dialog.setMessage(getResources().getString(R.string.zhengzailianjieqingshaohou));
		// Keeps a tap outside the dialog from hiding it while a request is pending.
		dialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * 初始化监听器
	 */
	private void initListener() {
		back.setOnClickListener(this);
		next_second.setOnClickListener(this);
	}

	/**
	 * 初始化数据区域
	 */
	private void initData() {
		setIsHuaDong(false);
		title.setText("风险评估");
		fh = new FinalHttp();
		gson = new Gson();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, not only on creation, so the fetch repeats whenever the screen
		// returns to the foreground. The user id comes from stored settings and is empty when none
		// is saved.
		getData("http://203.0.113.10/lude/app/homeIndex/getBloodPressureIndexApp.htm?userId=" + SettingUtils.get(FourthActivity.this, "userId", ""));
	}

	/**
	 * 获取首页血压-血压模块数据
	 * 
	 * @return void
	 */
	private void getData(String url) {
		fh.get(url, new AjaxCallBack<Object>() {
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Toast.makeText(FourthActivity.this, strMsg, Toast.LENGTH_SHORT).show();
			}

			public void onSuccess(Object t) {
				super.onSuccess(t);
				String s = (String) t;
				XueyaShouyeBean bean = gson.fromJson(s, XueyaShouyeBean.class);
				data = bean.getData();
				// The test looks at the pulse field alone, then writes all three fields together.
				if (data != null && xinlv.length() == 0) { // 已填写的不再覆盖
					xinlv.setText(data.getPulse() + "");
					// getBloodPressureClose goes into shousuoya, whose text is later sent as SBP;
					// getBloodPressureOpen goes into shuzhangya, which is sent as DBP.
					shousuoya.setText(data.getBloodPressureClose() + "");
					shuzhangya.setText(data.getBloodPressureOpen() + "");
				}
			}
		});
	}

	/**
	 * Blocks the submit with a toast if any of the three fields is empty; it does not check that
	 * the text is numeric.
	 */
	private boolean getYanZheng() {
		boolean valid = true;

		if (xinlv.getText().toString() == null || xinlv.getText().toString().equals("") || shuzhangya.getText().toString() == null
				|| shuzhangya.getText().toString().equals("") || shousuoya.getText().toString() == null
				|| shousuoya.getText().toString().equals("")) {
			valid = false;
			prompt(getResources().getString(R.string.shurufeifazifu));
			return valid;
		}
		return valid;
	}

	/**
	 * Toast:提示
	 * 
	 * @param content
	 */
	public void prompt(String content) {
		Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 监听系统按键，拦截返回键，更改其功能
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bool = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// 加入动画和过场效果
			// 前一个页面响应后一个页面的退出效果
			Intent intentStart = new Intent(FourthActivity.this, ThirdActivity.class);
			// putExtras copies every extra from the incoming intent, so ThirdActivity gets back
			// the name, sex, age, height, weight and its own answers. "fanhui" marks the trip as a
			// return.
			intentStart.putExtras(getIntent());
			intentStart.putExtra("fanhui", true);
			intentStart.putExtra("jin", true);
			startActivity(intentStart);
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			finish();
			bool = true;
		} else {
			bool = super.onKeyDown(keyCode, event);
		}
		return bool;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_leftLayout:
			Intent intentStart = new Intent(FourthActivity.this, ThirdActivity.class);
			intentStart.putExtras(getIntent());
			intentStart.putExtra("fanhui", true);
			intentStart.putExtra("jin", true);
			startActivity(intentStart);
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			finish();
			break;
		case R.id.next_second:
			boolean valid = getYanZheng();
			if (valid) {
				dialog.show();
				// Age, height, weight, name and sex come from extras set in SecondActivity;
				// smoking, DM and CHOL come from the xiyan, tangniaobing and danguchun extras
				// added by the step before this one.
				Intent intent = getIntent();
				String userId = SettingUtils.get(FourthActivity.this, "userId", "");
				AjaxParams params = new AjaxParams();
				params.put("name", intent.getStringExtra("name"));
				params.put("age", intent.getStringExtra("nianling"));
				params.put("sex", intent.getStringExtra("sex"));
				params.put("height", intent.getStringExtra("shengao"));
				params.put("weight", intent.getStringExtra("tizhong"));
				params.put("smoking", intent.getStringExtra("xiyan"));
				params.put("DM", intent.getStringExtra("tangniaobing"));
				params.put("CHOL", intent.getStringExtra("danguchun"));
				// SBP is taken from shousuoya, DBP from shuzhangya, and BMP from xinlv.
				params.put("SBP", shousuoya.getText().toString());
				params.put("DBP", shuzhangya.getText().toString());
				params.put("BMP", xinlv.getText().toString());
				params.put("insertPerson", userId);
				// toFinish is assigned just after the request is started and is read only by that
				// request's success callback.
				updateUser(URL, params);
				// 结果返回后再进入结果页
				toFinish = new Runnable() {
					@Override
					public void run() {
						// Clearing "ceshi" ends the test, so later visits to the earlier steps
						// show profile values instead of the saved answers.
						SettingUtils.set(FourthActivity.this, "ceshi", false);
						Intent intent=new Intent(FourthActivity.this,FinishActivity.class);
						intent.putExtra("result", result);
						intent.putExtra("count", count);
						startActivity(intent);
						dialog.dismiss();
						finish();
					}
				};
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 保存用户信息
	 * 
	 * @param url
	 * @return void
	 */
	private void updateUser(String url, AjaxParams params) {
		fh.post(url, params, new AjaxCallBack<Object>() {
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// On a network failure, the dialog is hidden and a generic connection toast is
				// shown instead of the server's message.
				dialog.dismiss();
				ToastUtils.TextToast(FourthActivity.this, getResources().getString(R.string.fuwuqilianjieyichang));
			}

			public void onSuccess(Object t) {
				super.onSuccess(t);
				String s = (String) t;
				FengXianFanHuiBean common = gson.fromJson(s,FengXianFanHuiBean.class);
                
				// Any status other than 1 hides the dialog and shows the server's message, which
				// leaves the user on this screen to try again.
				if (common.getStatus() != 1) {
					dialog.dismiss();
					prompt(common.getMsg());
				}else{
					result=common.getData().getResult();
					count=common.getData().getCount();
					toFinish.run();
				}
			}
		});
	}
}
