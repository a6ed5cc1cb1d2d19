/*
 * Entry screen of the assessment: the start button sets the "ceshi" setting to true, opens
 * FirstActivity and closes this screen, while the back area only closes it. Later steps check this
 * flag, together with their "fanhui" extra, to decide whether to restore answers already typed.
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
import com.belralin.lude.util.SettingUtils;

public class StartTestActivity extends BaseActivity implements View.OnClickListener {
	private TextView title;
	private Button ceshi_start;
	private LinearLayout back;
	/**
	 * Holds this activity itself and is used as the context for the settings write and the intent.
	 */
	private StartTestActivity mActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_starttest);
		mActivity = this;
		initView();
	}

	/**
	 * 初始化view区域
	 */
	private void initView() {
		title = (TextView) findViewById(R.id.search_titleText);
		title.setText("风险评估");
		ceshi_start = (Button) findViewById(R.id.ceshi_start);
		ceshi_start.setOnClickListener(this);
		back = (LinearLayout) findViewById(R.id.search_leftLayout);
		back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_leftLayout:
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			this.finish();
			break;
		case R.id.ceshi_start:
			SettingUtils.set(mActivity, "ceshi", true);
			Intent intent = new Intent(mActivity, FirstActivity.class);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}
}
