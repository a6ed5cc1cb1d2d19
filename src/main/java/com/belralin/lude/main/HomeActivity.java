/*
 * Main screen that swaps two tab fragments in one container as the RadioGroup selection changes.
 * Each fragment is created once under a fixed tag and is then only shown or hidden, so its state
 * survives tab switches.
 */
package com.belralin.lude.main;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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
		// Turns off the right-fling close from BaseActivity on this screen.
		setIsHuaDong(false);
		home_rg = (RadioGroup) findViewById(R.id.home_rg);
		home_rg.setOnCheckedChangeListener(this);
		// Called once by hand so that the tab checked at start is shown without a click; any id
		// other than home_history picks the home tab.
		onCheckedChanged(home_rg, home_rg.getCheckedRadioButtonId());
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// 切换标签只隐藏另一页而不销毁，页面发出的请求答复时页面仍在
		String show = checkedId == R.id.home_history ? "history" : "shouye";
		String hide = checkedId == R.id.home_history ? "shouye" : "history";
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		if (fm.findFragmentByTag(show) == null) {
			ft.add(R.id.home_content, checkedId == R.id.home_history ? new HistoryFragment() : new ShouYeFragment(), show);
		} else {
			ft.show(fm.findFragmentByTag(show));
		}
		if (fm.findFragmentByTag(hide) != null) {
			ft.hide(fm.findFragmentByTag(hide));
		}
		ft.commit();
		// Runs the transaction at once, so a quick second switch finds the newly added fragment by
		// its tag instead of adding it twice.
		fm.executePendingTransactions();
	}
}
