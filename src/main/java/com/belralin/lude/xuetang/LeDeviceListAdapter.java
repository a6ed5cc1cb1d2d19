/*
 * List adapter over the Bluetooth devices found by a scan. addDevice appends a device unless an
 * equal one is already held. getView fills a reused or newly inflated row with the device's
 * address and its name, or a fixed fallback text when the name is null or empty.
 */
package com.belralin.lude.xuetang;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belralin.lude.R;

import java.util.ArrayList;

/**
 * 搜索到的蓝牙设备列表
 */
public class LeDeviceListAdapter extends BaseAdapter {
	private ArrayList<BluetoothDevice> mLeDevices = new ArrayList<BluetoothDevice>();
	private LayoutInflater mInflator;

	public LeDeviceListAdapter(Context context) {
		mInflator = LayoutInflater.from(context);
	}

	public void addDevice(BluetoothDevice device) {
		if (!mLeDevices.contains(device)) {
			mLeDevices.add(device);
		}
	}

	public BluetoothDevice getDevice(int position) {
		return mLeDevices.get(position);
	}

	@Override
	public int getCount() {
		return mLeDevices.size();
	}

	@Override
	public Object getItem(int position) {
		return mLeDevices.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are list positions, which hold steady because devices are only ever appended here.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			// A row is inflated without a parent, and only when the list offers no view to reuse.
			view = mInflator.inflate(R.layout.item_ble, null);
		}
		BluetoothDevice device = mLeDevices.get(position);
		String name = device.getName();
		((TextView) view.findViewById(R.id.device_name)).setText(TextUtils.isEmpty(name) ? "未知设备" : name);
		((TextView) view.findViewById(R.id.device_address)).setText(device.getAddress());
		return view;
	}
}
