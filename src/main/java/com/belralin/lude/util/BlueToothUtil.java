/*
 * Runs a timed BLE scan and lets the user pick a device from a dialog. setBlueTooth first checks
 * for BLE support and shows NuBleDialog when it is missing. Otherwise it opens a BleDialog backed
 * by a LeDeviceListAdapter, starts the scan and fills the list from scan callbacks on the UI
 * thread. The scan ends after SCAN_PERIOD, on the dialog button, or when a device is picked, which
 * starts XueYaActivity with the device address.
 */
package com.belralin.lude.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.belralin.lude.main.fragment.XueYaActivity;
import com.belralin.lude.view.BleDialog;
import com.belralin.lude.view.NuBleDialog;
import com.belralin.lude.xuetang.LeDeviceListAdapter;

/**
 * 搜索蓝牙设备，选中后打开血压测量
 */
public class BlueToothUtil {
	/** 搜索时长 */
	private static final long SCAN_PERIOD = 10000;
	private Activity mActivity;
	private BluetoothAdapter mBluetoothAdapter;
	private LeDeviceListAdapter mLeDeviceListAdapter;
	private BleDialog dialog;
	/**
	 * Bound to the Looper of the thread that builds this object; stopScan runs there.
	 */
	private Handler mHandler = new Handler();

	public BlueToothUtil(Activity activity) {
		mActivity = activity;
		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	}

	/**
	 * Lets a later screen reuse the helper; the dialogs and the started Activity use whichever
	 * Activity was set last.
	 */
	public void setActivity(Activity activity) {
		mActivity = activity;
	}

	public void setBlueTooth() {
		// 不支持BLE
		if (!mActivity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
			final NuBleDialog nuBleDialog = new NuBleDialog(mActivity);
			nuBleDialog.show();
			nuBleDialog.setqdOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					nuBleDialog.dismiss();
				}
			});
			return;
		}
		dialog = new BleDialog(mActivity);
		dialog.show();
		// setPVisi is true while scanning and false once time runs out; setLVisi turns true at the
		// first found device; setWVisi turns true only when a scan ends with no device.
		dialog.setPVisi(true);
		dialog.setLVisi(false);
		dialog.setWVisi(false);
		mLeDeviceListAdapter = new LeDeviceListAdapter(dialog.getContext());
		dialog.setAdapter(mLeDeviceListAdapter);
		dialog.setqdOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				scanLeDevice(false);
				dialog.dismiss();
			}
		});
		dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes mLeDeviceListAdapter, so it must be the adapter that the dialog
				// shows.
				BluetoothDevice device = mLeDeviceListAdapter.getDevice(position);
				// Stops the scan and its timer before leaving, so stopScan does not fire later on
				// the closed dialog.
				scanLeDevice(false);
				dialog.dismiss();
				Intent intent = new Intent(mActivity, XueYaActivity.class);
				intent.putExtra("address", device.getAddress());
				mActivity.startActivity(intent);
			}
		});
		scanLeDevice(true);
	}

	private void scanLeDevice(boolean enable) {
		if (enable) {
			// The timer is posted together with the start, so every started scan has a pending
			// stop.
			mHandler.postDelayed(stopScan, SCAN_PERIOD);
			mBluetoothAdapter.startLeScan(mLeScanCallback);
		} else {
			// Removing the pending stopScan keeps it from running later against a dismissed
			// dialog.
			mHandler.removeCallbacks(stopScan);
			mBluetoothAdapter.stopLeScan(mLeScanCallback);
		}
	}

	/** 时间到，停止搜索 */
	private Runnable stopScan = new Runnable() {
		@Override
		public void run() {
			mBluetoothAdapter.stopLeScan(mLeScanCallback);
			dialog.setPVisi(false);
			// E.g. 10 s with no device found calls setWVisi(true).
			if (mLeDeviceListAdapter.getCount() == 0) {
				dialog.setWVisi(true);
			}
		}
	};

	private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
		@Override
		public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
			// Scan results can arrive off the UI thread, so adapter changes are posted to it.
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Called for each advertisement, so the same device can arrive many times;
					// whether repeats are dropped is up to addDevice.
					mLeDeviceListAdapter.addDevice(device);
					mLeDeviceListAdapter.notifyDataSetChanged();
					dialog.setLVisi(true);
				}
			});
		}
	};
}
