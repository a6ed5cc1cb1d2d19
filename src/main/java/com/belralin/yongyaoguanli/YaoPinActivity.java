/*
 * Shows one drug's information as three swipeable pages (YaoPinJianJieFragment,
 * YaoPinXiangQinFragment, YaoPinXiangGuanFragment) under a row of radio-button tabs. Tapping a tab
 * moves the pager, and swiping the pager checks the matching tab, so the two stay in step. The
 * "id" and "name" extras from the launching intent are read by the fragments, not here. The back
 * area closes the screen.
 */
package com.belralin.yongyaoguanli;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.view.ioc.AbIocView;
import com.belralin.lude.R;
import com.belralin.lude.adapter.SheQuShengHuoPagerAdapter;
import com.belralin.lude.view.HorizontalScrollViewPager;

import java.util.ArrayList;

public class YaoPinActivity extends AbActivity implements View.OnClickListener{
	@AbIocView(id = R.id.search_titleText)
	private TextView title;
	@AbIocView(id=R.id.search_leftLayout)
	private LinearLayout back;
	@AbIocView(id = R.id.tabpager)
	private HorizontalScrollViewPager mTabPager;
	@AbIocView(id = R.id.yaopin_rg)
	private RadioGroup yaopin_rg;
	@AbIocView(id = R.id.yaopin_jianjie)
	private RadioButton yaopin_jianjie;
	@AbIocView(id = R.id.yaopin_xiangqin)
	private RadioButton yaopin_xiangqin;
	@AbIocView(id = R.id.yaopin_xianggaun)
	private RadioButton yaopin_xiangguan;
	private FragmentManager manager;
	private int checkedNum = 0;
	/**
	 * Set to false after the first onResume, so the reset to page 0 happens once per instance and
	 * not each time the user comes back to this screen.
	 */
	private boolean isFristIn = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yaopin);
		
		initView();
	}
	/**
	 * 功能： 初始化各个控件
	 *
	 */
	private void initView() {
		title.setText(getResources().getString(R.string.yaopinliebiao));
		// The order of this list sets the page index (0, 1, 2), which must match the radio cases
		// and onPageSelected.
		ArrayList<Fragment> fragments=new ArrayList<Fragment>();
		fragments.add(new YaoPinJianJieFragment());
		fragments.add(new YaoPinXiangQinFragment());
		fragments.add(new YaoPinXiangGuanFragment());
		manager = getSupportFragmentManager();
		SheQuShengHuoPagerAdapter pagerAdapter = new SheQuShengHuoPagerAdapter(manager, fragments);
		mTabPager.setAdapter(pagerAdapter);
		// With three pages, a limit of 3 keeps every fragment attached, so switching tabs does not
		// rebuild a fragment's view; YaoPinXiangGuanFragment would otherwise send its search
		// request again.
		mTabPager.setOffscreenPageLimit(3);
		mTabPager.setOnPageChangeListener(new MyOnPageChangeListener());
		
		initListener();
		
		back.setOnClickListener(this);
	}
	/**
	 * 功能： 顶部按钮点击事件
	 *
	 */
	private void initListener() {
		yaopin_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each tab id maps to a page index; false jumps without the scroll animation. An
				// unmatched id, such as -1 when the group is cleared, falls back to page 0.
				switch (checkedId) {
				case R.id.yaopin_jianjie:
					checkedNum = 0;
					mTabPager.setCurrentItem(0, false);
					
					break;
				case R.id.yaopin_xiangqin:
					checkedNum = 1;
					mTabPager.setCurrentItem(1, false);
					
					break;
				case R.id.yaopin_xianggaun:
					checkedNum = 2;
					mTabPager.setCurrentItem(2, false);
					
					break;
					
				default:
					mTabPager.setCurrentItem(0, false);
					
					break;
				}
			}
		});
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Forces the first visible page to be page 0 the first time the screen appears.
		if(isFristIn){

			mTabPager.setCurrentItem(0, false);

			isFristIn = false;
			
		}
		
	}
	@Override
	public void onDestroy() {
		// References are dropped before super.onDestroy so the views can be released with the
		// activity.
		yaopin_rg = null;
		yaopin_jianjie = null;
		yaopin_xiangqin = null;
		yaopin_xiangguan = null;
		mTabPager = null;

		System.gc();

		super.onDestroy();

	}
	
	/**
	 * Only onPageSelected acts; a position outside 0 to 2 leaves the tabs unchanged.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@SuppressLint("ResourceAsColor")
		@Override
		public void onPageSelected(int position) {
			switch (position) {
			case 0:
				// Checking a tab fires the group listener, which asks for the page that is already
				// selected.
				yaopin_jianjie.setChecked(true);
				break;
			case 1:
				yaopin_xiangqin.setChecked(true);
				break;
			case 2:
				yaopin_xiangguan.setChecked(true);
				break;
			default:
				break;
			}
			
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

	}
	@Override
	public void onClick(View v) {
		// Only the back area is handled; any other view id is ignored.
		switch (v.getId()) {
		case R.id.search_leftLayout:
			finish();
			break;

		default:
			break;
		}
	}
}
