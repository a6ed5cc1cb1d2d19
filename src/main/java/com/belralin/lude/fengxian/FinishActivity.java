/*
 * Shows the outcome of a risk assessment. onCreate binds the views, fills them from the "count"
 * and "result" string extras that FourthActivity supplies, and then wires the two click targets.
 * The back area only closes the screen, while the next button opens HomeActivity and closes this
 * one.
 */
package com.belralin.lude.fengxian;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belralin.lude.BaseActivity;
import com.belralin.lude.R;
import com.belralin.lude.main.HomeActivity;

public class FinishActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * zhishu shows the count extra; jianyi shows the result extra followed by a fixed string
	 * resource.
	 */
	private TextView title, zhishu, jianyi;
	private Button next_finish;
	private LinearLayout back;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_finish);
		initView();
		initData();
		initListener();
	}

	/**
	 * 初始化view区域
	 */
	private void initView() {
		title = (TextView) findViewById(R.id.search_titleText);
		next_finish = (Button) findViewById(R.id.next_finish);
		back = (LinearLayout) findViewById(R.id.search_leftLayout);
		zhishu = (TextView) findViewById(R.id.zhishu);
		jianyi = (TextView) findViewById(R.id.jianyi);
	}

	/**
	 * 初始化监听器
	 */
	private void initListener() {
		next_finish.setOnClickListener(this);
		back.setOnClickListener(this);
	}

	/**
	 * 初始化数据区域
	 */
	private void initData() {
		setIsHuaDong(false);
		title.setText("风险评估");
		zhishu.setText("0");
		// Replaces the "0" placeholder set just above with the count passed in by the caller.
		zhishu.setText(getIntent().getStringExtra("count"));
		jianyi.setText(getIntent().getStringExtra("result")+getResources().getString(R.string.moxingjieshao));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_leftLayout:
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			finish();
			break;
		case R.id.next_finish:
			// Opening home and then finishing means this screen is not left on the back stack
			// beneath it.
			Intent intent = new Intent(FinishActivity.this, HomeActivity.class);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}
}
