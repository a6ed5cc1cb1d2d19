/*
 * Hosts one XueyaCeliangFragment, placed into the fl_xueya container when the activity is created.
 */
package com.belralin.lude.main.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.belralin.lude.BaseActivity;
import com.belralin.lude.R;

/**
 * 
 * 血压
 *
 */
public class XueYaActivity extends BaseActivity {
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xueya);
	
		initView();
	}
	@SuppressLint("Recycle")
	private void initView() {
		XueyaCeliangFragment fragmet=new XueyaCeliangFragment();
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction bt = fm.beginTransaction();
		// replace removes any fragment already in fl_xueya, so each onCreate, including one after
		// recreation, leaves exactly one new instance there.
		bt.replace(R.id.fl_xueya, fragmet);
		bt.commit();
	}
}
