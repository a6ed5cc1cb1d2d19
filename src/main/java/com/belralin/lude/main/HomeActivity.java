package com.belralin.lude.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.belralin.lude.BaseActivity;
import com.belralin.lude.R;
import com.belralin.lude.main.fragment.HistoryFragment;
import com.belralin.lude.main.fragment.ShouYeFragment;

/**
 * 
 * 主页：首页与历史数据两个标签
 *
 */
public class HomeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
	private RadioGroup home_rg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		setIsHuaDong(false);
		home_rg = (RadioGroup) findViewById(R.id.home_rg);
		home_rg.setOnCheckedChangeListener(this);
		onCheckedChanged(home_rg, home_rg.getCheckedRadioButtonId());
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Fragment fragment = checkedId == R.id.home_history ? new HistoryFragment() : new ShouYeFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.home_content, fragment).commit();
	}
}
