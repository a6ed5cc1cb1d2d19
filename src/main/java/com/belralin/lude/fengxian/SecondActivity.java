/*
 * Second step of the assessment: it collects age, height and weight, saves them under "abirth",
 * "aheight" and "aweight", and passes them to ThirdActivity along with the name and sex extras
 * from FirstActivity. When the user comes back from the next step during a running test, the saved
 * answers are shown. Otherwise age is derived from the profile birthday, and height and weight
 * come from the profile. The avatar follows the "asex" code saved by FirstActivity.
 */
package com.belralin.lude.fengxian;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belralin.lude.BaseActivity;
import com.belralin.lude.R;
import com.belralin.lude.util.SettingUtils;

import java.util.Calendar;

public class SecondActivity extends BaseActivity implements View.OnClickListener {
	private TextView title;
	private Button next_second;
	private LinearLayout back;
	private ImageView touxiang;
	private EditText nianling, shengao, tizhong;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_second);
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
		nianling = (EditText) findViewById(R.id.nl_second);
		shengao = (EditText) findViewById(R.id.sg_second);
		tizhong = (EditText) findViewById(R.id.tz_second);
		touxiang = (ImageView) findViewById(R.id.touxiang_second);
	}

	/**
	 * 初始化监听器
	 */
	private void initListener() {
		next_second.setOnClickListener(this);
		back.setOnClickListener(this);
		nianling.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// 年龄不能以0开头
				if (nianling.getText().toString().indexOf("0") == 0) {
					nianling.setText("");
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * 初始化数据区域
	 */
	private void initData() {
		setIsHuaDong(false);
		title.setText("风险评估");
		String abirth = SettingUtils.get(SecondActivity.this, "abirth", "");
		String aweight = SettingUtils.get(SecondActivity.this, "aweight", "");
		String aheight = SettingUtils.get(SecondActivity.this, "aheight", "");

		String birthday = SettingUtils.get(SecondActivity.this, "birthday", "");
		String weight = SettingUtils.get(SecondActivity.this, "weight", "");
		String height = SettingUtils.get(SecondActivity.this, "height", "");

		boolean isBack = getIntent().getBooleanExtra("fanhui", false);
		boolean isTest = SettingUtils.get(SecondActivity.this, "ceshi", false);
		// A test is running when "ceshi" is true, and "fanhui" is set by the next step when it
		// sends the user back.
		if (isTest && isBack) {
			nianling.setText(abirth);
			tizhong.setText(aweight);
			shengao.setText(aheight);
		} else {
			nianling.setText(srToNl(birthday));
			tizhong.setText(weight);
			shengao.setText(height);
		}
		String sex = SettingUtils.get(SecondActivity.this, "asex", "");
		// Codes other than "1" and "2" leave the layout's default image in place.
		if ("1".equals(sex)) {
			touxiang.setImageResource(R.drawable.nan);
		} else if ("2".equals(sex)) {
			touxiang.setImageResource(R.drawable.nv);
		}

	}

	/**
	 * 生日转年龄
	 * 
	 * @param birthDay
	 * @return
	 */
	private String srToNl(String birthDay) {
		// Only the first four characters are parsed, as a year, and the current year counts as age
		// 1. Birth year Y in current year C gives C - Y + 1, so a birth in the current year yields
		// "1". Text shorter than four characters, or a year later than the current one, gives an
		// empty string.
		String age = "";
		if (birthDay != null && birthDay.length() >= 4) {
			String birthYearText = birthDay.substring(0, 4);
			int birthYear = Integer.parseInt(birthYearText);
			Calendar cd = Calendar.getInstance();
			int year = cd.get(Calendar.YEAR);
			if (birthYear > year) {
				age += "";
			} else {
				age += (year - birthYear + 1);
			}
		} else {
			age += "";
		}
		return age;
	}

	private boolean getYanZheng() {
		boolean valid = true;

		if (nianling.getText().toString() == null || nianling.getText().toString().equals("") || shengao.getText().toString() == null
				|| shengao.getText().toString().equals("") || tizhong.getText().toString() == null || tizhong.getText().toString().equals("")) {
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
		// The Back key returns to FirstActivity with "fanhui" set but does not store the fields
		// typed here, whereas the back area in onClick stores them first.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// 加入动画和过场效果
			// 前一个页面响应后一个页面的退出效果
			Intent intentStart = new Intent(SecondActivity.this, FirstActivity.class);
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
			// Storing the fields before leaving lets initData restore them when the user moves
			// forward to this screen again during the test.
			SettingUtils.set(SecondActivity.this, "abirth", nianling.getText().toString());
			SettingUtils.set(SecondActivity.this, "aweight", tizhong.getText().toString());
			SettingUtils.set(SecondActivity.this, "aheight", shengao.getText().toString());
			Intent intentStart = new Intent(SecondActivity.this, FirstActivity.class);
			intentStart.putExtra("fanhui", true);
			intentStart.putExtra("jin", true);
			startActivity(intentStart);
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			finish();
			break;
		case R.id.next_second:
			if (getYanZheng()) {
				SettingUtils.set(SecondActivity.this, "abirth", nianling.getText().toString());
				SettingUtils.set(SecondActivity.this, "aweight", tizhong.getText().toString());
				SettingUtils.set(SecondActivity.this, "aheight", shengao.getText().toString());
				// name and sex are passed on unchanged from the extras that FirstActivity sent.
				String name = getIntent().getStringExtra("name");
				String sex = getIntent().getStringExtra("sex");
				Intent intent = new Intent(SecondActivity.this, ThirdActivity.class);
				intent.putExtra("jin", true);
				intent.putExtra("nianling", nianling.getText().toString());
				intent.putExtra("shengao", shengao.getText().toString());
				intent.putExtra("tizhong", tizhong.getText().toString());
				intent.putExtra("name", name);
				intent.putExtra("sex", sex);
				startActivity(intent);
				finish();
			}
			break;
		default:
			break;
		}
	}
}
