/*
 * First data-entry step of the assessment: it collects a name and a sex choice, saves them under
 * the "arealName" and "asex" settings, and passes them as extras to SecondActivity. How the fields
 * are prefilled depends on two flags: the "fanhui" extra, which SecondActivity sets when the user
 * goes back, and the "ceshi" setting, which StartTestActivity sets to true. Leaving backwards, by
 * the Back key or by the back area, clears "ceshi" and returns to StartTestActivity.
 */
package com.belralin.lude.fengxian;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.belralin.lude.BaseActivity;
import com.belralin.lude.R;
import com.belralin.lude.util.SettingUtils;

/**
 * 第一个页面
 */
public class FirstActivity extends BaseActivity implements View.OnClickListener {
	private TextView title;
	private Button next_first;
	private LinearLayout back;
	private RadioButton rb_nan, rb_nv;
	private EditText nicheng;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_first);
		initView();
		initData();
		initListener();
	}

	/**
	 * 初始化view区域
	 */
	private void initView() {
		title = (TextView) findViewById(R.id.search_titleText);
		next_first = (Button) findViewById(R.id.next_first);
		back = (LinearLayout) findViewById(R.id.search_leftLayout);
		nicheng = (EditText) findViewById(R.id.et_first);
		rb_nan = (RadioButton) findViewById(R.id.rb_nan);
		rb_nv = (RadioButton) findViewById(R.id.rb_nv);
	}

	/**
	 * 初始化数据区域
	 */
	private void initData() {
		setIsHuaDong(false);
		title.setText("风险评估");
		
		String arealName=SettingUtils.get(FirstActivity.this, "arealName","");
		String realName=SettingUtils.get(FirstActivity.this, "realName","");
		String asex=SettingUtils.get(FirstActivity.this, "asex","");
		String sex=SettingUtils.get(FirstActivity.this, "sex","");
		boolean isBack=getIntent().getBooleanExtra("fanhui", false);
		boolean isTest=SettingUtils.get(FirstActivity.this, "ceshi", false);
		// Answers typed earlier are restored only on a return from the next step while a test is
		// running; otherwise the profile values realName and sex are shown. Sex codes "1" and "2"
		// check the first or second radio button, and any other value leaves both unchecked.
		if(isBack&&isTest){
			nicheng.setText(arealName);
			if(asex.equals("1")){
				rb_nan.setChecked(true);
			}else if(asex.equals("2")){
				rb_nv.setChecked(true);
			}
		}else{
			nicheng.setText(realName);
			if(sex.equals("1")){
				rb_nan.setChecked(true);
			}else if(sex.equals("2")){
				rb_nv.setChecked(true);
			}
		}
	}

	/**
	 * 初始化监听器
	 */
	private void initListener() {
		next_first.setOnClickListener(this);
		back.setOnClickListener(this);
	}

	/**
	 * Returns false and shows a toast when the name field is empty; the sex choice is not checked
	 * here.
	 */
	private boolean getYanZheng() {
		boolean valid = true;
		
		if (nicheng.getText().toString() == null || nicheng.getText().toString().equals("")) {
			valid = false;
			prompt(getResources().getString(R.string.ninhaimeiyoutianxiexingming));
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
	 * 获取当前用户性别
	 * 
	 * @return String
	 */
	private String getSex() {
		String sex = "";

		// The first label is returned only when rb_nan is checked; every other state, including
		// neither button checked, yields the second label.
		if (rb_nan.isChecked()) {
			sex = "男";
		} else {
			sex = "女";
		}
		return sex;
	}
	
	/**
	 * 监听系统按键，拦截返回键，更改其功能
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bool = false;
		// Only the first Back press is handled here, and repeats from a held key fall through to
		// the default handling. Returning true stops the system from also closing the activity on
		// its own.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// 加入动画和过场效果
			// 前一个页面响应后一个页面的退出效果
			SettingUtils.set(FirstActivity.this, "ceshi", false);
			Intent intentStart = new Intent(FirstActivity.this, StartTestActivity.class);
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
			SettingUtils.set(FirstActivity.this, "ceshi", false);
			Intent intentStart = new Intent(FirstActivity.this, StartTestActivity.class);
			startActivity(intentStart);
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			finish();
			break;
		case R.id.next_first:
			boolean flag = getYanZheng();
			if (flag) {
				SettingUtils.set(FirstActivity.this, "arealName", nicheng.getText().toString());
				// Storing "asex" as "1" or "2" matches the codes that initData reads back and that
				// SecondActivity uses to pick its avatar.
				if(rb_nan.isChecked()){
					SettingUtils.set(FirstActivity.this, "asex", "1");
				}else{
					SettingUtils.set(FirstActivity.this, "asex", "2");
				}
				Intent intent = new Intent(FirstActivity.this, SecondActivity.class);
				// The "name" and "sex" extras are carried forward so that the final step can
				// include them in the submitted request.
				intent.putExtra("jin", true);
				intent.putExtra("name", nicheng.getText().toString());
				intent.putExtra("sex", getSex());
				startActivity(intent);
				finish();
			}
			break;
		default:
			break;
		}
	}
}
