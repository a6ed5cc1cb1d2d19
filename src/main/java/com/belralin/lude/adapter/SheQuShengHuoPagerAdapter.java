/*
 * ViewPager adapter whose pages are the Fragments of a list the caller supplies, looked up by
 * position; the page count is the list size.
 */
package com.belralin.lude.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 以Fragment为页面的ViewPager适配器
 */
public class SheQuShengHuoPagerAdapter extends FragmentPagerAdapter {
	private ArrayList<Fragment> fragments;

	public SheQuShengHuoPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		// The caller's list object itself is kept, so later changes to that list change the pages.
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
