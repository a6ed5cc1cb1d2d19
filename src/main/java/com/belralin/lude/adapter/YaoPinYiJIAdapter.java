/*
 * Renders the names from a list of YaoPinZhanShi items as a single-selection list. The row whose
 * index equals selectedPosition gets a highlight text colour and background, and every other row
 * gets the normal pair. Selection starts on the first row. setSelectedPosition only stores the
 * index, so the list changes only when getView runs again, for example after notifyDataSetChanged.
 */
package com.belralin.lude.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belralin.lude.R;
import com.belralin.lude.entity.YaoPinZhanShi;

import java.util.List;

public class YaoPinYiJIAdapter extends BaseAdapter {
	private Context mContext;
	private List<YaoPinZhanShi> list;
	/**
	 * Defaults to 0, so the first row is highlighted before any selection is made.
	 */
	private int selectedPosition = 0;// 选中的位置
	public YaoPinYiJIAdapter(Context context, List<YaoPinZhanShi> list) {
		mContext = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * setBackground needs API level 16 or higher, and the annotation silences the lint check for
	 * it.
	 */
	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		YaoPinYiJIAdapterHolder holder = null;
		if (convertView == null) {
			holder = new YaoPinYiJIAdapterHolder();
			
			LayoutInflater inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
            // Passing the parent with attachToRoot false lets the row's layout params resolve
            // against the list without adding the row to it here.
            convertView = inflater.inflate(R.layout.item_zhumulu, parent, false);  

			holder.name = (TextView) convertView
					.findViewById(R.id.tv_zhumulu);
			holder.color = (RelativeLayout) convertView
					.findViewById(R.id.rl_color);
			convertView.setTag(holder);
		} else {
			holder = (YaoPinYiJIAdapterHolder) convertView.getTag();
		}
		
		// Each branch sets both the colour and the background because recycled rows still carry
		// the styling of whatever row they showed before.
		if (selectedPosition == position) {
			holder.name.setTextColor(mContext.getResources().getColor(R.color.lvsez));
			holder.color.setBackground(mContext.getResources().getDrawable(R.drawable.yaoxuanzhong));
			
		} else {
			holder.name.setTextColor(mContext.getResources().getColor(R.color.ziti));
			holder.color.setBackground(mContext.getResources().getDrawable(R.drawable.yweixuanzhong));
			
		}

		YaoPinZhanShi yaoPinZhanShi = list.get(position);
		holder.name.setText(yaoPinZhanShi.getName());

		return convertView;
	}

	public class YaoPinYiJIAdapterHolder {
		TextView name;
		RelativeLayout color;
	}
	/**
	 * Does not refresh the list; the caller must trigger a redraw for the new highlight to appear.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}
}
