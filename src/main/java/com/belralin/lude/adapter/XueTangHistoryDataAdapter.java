package com.belralin.lude.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belralin.lude.entity.XueTangYearBase;

import java.util.List;

/** SHELL: to be written */
public class XueTangHistoryDataAdapter extends BaseAdapter {
	public XueTangHistoryDataAdapter(Context context, List<XueTangYearBase> list) {
	}

	public int getCount() { return 0; }
	public Object getItem(int position) { return null; }
	public long getItemId(int position) { return 0; }
	public View getView(int position, View convertView, ViewGroup parent) { return null; }
}
