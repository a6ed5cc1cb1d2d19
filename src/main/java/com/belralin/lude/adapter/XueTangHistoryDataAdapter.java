/*
 * List adapter for glucose history that builds two kinds of rows from one list. An entry with a
 * year becomes a header showing only the year; any other entry shows its time, its value in mmol/L
 * and a state label. Both kinds share one recycled layout, and getView switches which part is
 * visible, so every branch must set both visibilities.
 */
package com.belralin.lude.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belralin.lude.R;
import com.belralin.lude.entity.XueTangYearBase;

import java.util.List;

/**
 * 血糖历史数据列表：年份行与测量行
 */
public class XueTangHistoryDataAdapter extends BaseAdapter {
	private Context mContext;
	private List<XueTangYearBase> list;
	/** 状态：1偏低 2正常 3偏高 */
	private String[] states = { "", "偏低", "正常", "偏高" };

	public XueTangHistoryDataAdapter(Context context, List<XueTangYearBase> list) {
		mContext = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list shows as empty instead of failing.
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Rows are recycled, and the holder stored in the view tag saves repeated findViewById
		// lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_xuetang_history, parent, false);
			holder.year = (TextView) convertView.findViewById(R.id.tv_xuetang_year);
			holder.data = (LinearLayout) convertView.findViewById(R.id.ll_xuetang_data);
			holder.time = (TextView) convertView.findViewById(R.id.tv_xuetang_time);
			holder.value = (TextView) convertView.findViewById(R.id.tv_xuetang_value);
			holder.state = (TextView) convertView.findViewById(R.id.tv_xuetang_state);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		XueTangYearBase base = list.get(position);
		// 有年份的是年份行
		if (base.getYear() != null) {
			holder.year.setVisibility(View.VISIBLE);
			holder.data.setVisibility(View.GONE);
			holder.year.setText(base.getYear());
		} else {
			holder.year.setVisibility(View.GONE);
			holder.data.setVisibility(View.VISIBLE);
			holder.time.setText(base.getTime());
			// The double is joined as text; e.g. 6.5 shows as "6.5 mmol/L".
			holder.value.setText(base.getValue() + " mmol/L");
			// getState indexes states directly, so it must be 0 to 3: 0 gives an empty label and
			// any other value throws ArrayIndexOutOfBoundsException.
			holder.state.setText(states[base.getState()]);
		}
		return convertView;
	}

	class ViewHolder {
		TextView year, time, value, state;
		LinearLayout data;
	}
}
