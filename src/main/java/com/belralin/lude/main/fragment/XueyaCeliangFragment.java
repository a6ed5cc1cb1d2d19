/*
 * Fragment that connects to a blood pressure meter over Bluetooth LE, reads measurements and
 * uploads them. initData opens a GATT connection to the address passed in the host Activity's
 * intent. The callback discovers services, turns on indications for the measurement characteristic
 * and decodes each indication into systolic, diastolic and pulse. GATT callbacks do not run on the
 * UI thread, so they pass results to mHandler, which updates the text views and then posts the
 * values to the server; onDestroyView closes the connection.
 */
package com.belralin.lude.main.fragment;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belralin.lude.R;
import com.belralin.lude.entity.ResponseCommon;
import com.belralin.lude.util.SettingUtils;
import com.belralin.lude.util.ToastUtils;
import com.google.gson.Gson;

import java.util.UUID;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * 血压测量：连接血压计，收到测量值后显示并上传
 */
public class XueyaCeliangFragment extends Fragment {
	/**
	 * Looked up in onServicesDiscovered: the service, the characteristic whose indications carry
	 * readings, and that characteristic's configuration descriptor.
	 */
	private static final UUID SERVICE_UUID = UUID.fromString("00001810-0000-1000-8000-00805f9b34fb");
	private static final UUID MEASUREMENT_UUID = UUID.fromString("00002a35-0000-1000-8000-00805f9b34fb");
	private static final UUID CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
	private TextView search_titleText, zhuangtai, gaoya, diya, maibo;
	private LinearLayout search_leftLayout;
	/**
	 * Set in initData and closed in onDestroyView.
	 */
	private BluetoothGatt mGatt;
	private FinalHttp fh;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_xueya_celiang, null);
		initView(view);
		// Must follow initView, since it writes to zhuangtai.
		initData();
		return view;
	}

	/** 初始化view区域 */
	private void initView(View view) {
		search_titleText = (TextView) view.findViewById(R.id.search_titleText);
		search_titleText.setText("血压测量");
		search_leftLayout = (LinearLayout) view.findViewById(R.id.search_leftLayout);
		search_leftLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		zhuangtai = (TextView) view.findViewById(R.id.xueya_zhuangtai);
		gaoya = (TextView) view.findViewById(R.id.xueya_gaoya);
		diya = (TextView) view.findViewById(R.id.xueya_diya);
		maibo = (TextView) view.findViewById(R.id.xueya_maibo);
	}

	/** 连接血压计 */
	private void initData() {
		fh = new FinalHttp();
		fh.configTimeout(15000);
		zhuangtai.setText("连接中");
		// The address extra is the key that BlueToothUtil fills when it starts XueYaActivity for a
		// picked device.
		String address = getActivity().getIntent().getStringExtra("address");
		// autoConnect is false, so this is a direct connection attempt, and all later events
		// arrive in mGattCallback.
		mGatt = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
				.connectGatt(getActivity(), false, mGattCallback);
	}

	/**
	 * These callbacks run on a Bluetooth binder thread, not the UI thread, so they touch no views
	 * and report through mHandler.
	 */
	private BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
			// Services are discovered only once the link is up; other states are ignored.
			if (newState == BluetoothProfile.STATE_CONNECTED) {
				gatt.discoverServices();
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			BluetoothGattService service = gatt.getService(SERVICE_UUID);
			// Without the service nothing more happens, and the status keeps its connecting text.
			if (service == null) {
				return;
			}
			// 打开测量值的indication
			BluetoothGattCharacteristic characteristic = service.getCharacteristic(MEASUREMENT_UUID);
			// Indications need two steps: enabling them locally, then writing the indication value
			// to the configuration descriptor on the device.
			gatt.setCharacteristicNotification(characteristic, true);
			BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CONFIG_UUID);
			descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
			gatt.writeDescriptor(descriptor);
			// Message 0 switches the status text to measuring.
			mHandler.sendEmptyMessage(0);
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
			// flags: bit1 时间戳, bit2 脉搏
			int flags = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
			// values[2] stays 0 when flag 0x04 is clear, so the pulse shows and uploads as 0.
			int[] values = new int[3];
			values[0] = characteristic.getFloatValue(BluetoothGattCharacteristic.FORMAT_SFLOAT, 1).intValue();
			values[1] = characteristic.getFloatValue(BluetoothGattCharacteristic.FORMAT_SFLOAT, 3).intValue();
			if ((flags & 0x04) != 0) {
				// The pulse sits at offset 7 without flag 0x02 and 7 bytes later, at 14, with it;
				// e.g. flags 0x06 reads offset 14 and flags 0x04 reads offset 7.
				int offset = (flags & 0x02) != 0 ? 14 : 7;
				values[2] = characteristic.getFloatValue(BluetoothGattCharacteristic.FORMAT_SFLOAT, offset).intValue();
			}
			// Hands the array to the UI thread as message 1.
			mHandler.obtainMessage(1, values).sendToTarget();
		}
	};

	/**
	 * Created together with the fragment on the main thread, so handleMessage runs there and may
	 * update views.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// what 0 means services were found; any other what is treated as a finished reading
			// carrying an int[3].
			if (msg.what == 0) {
				zhuangtai.setText("测量中");
			} else {
				int[] values = (int[]) msg.obj;
				zhuangtai.setText("测量完成");
				gaoya.setText(values[0] + "");
				diya.setText(values[1] + "");
				maibo.setText(values[2] + "");
				// Each indication leads to one upload, so a meter that sends several indications
				// causes several uploads.
				insertBloodPressure(values);
			}
		}
	};

	/** 上传测量值 */
	private void insertBloodPressure(int[] values) {
		// Sent as form strings: the userId from settings, then systolic, diastolic and pulse.
		AjaxParams params = new AjaxParams();
		params.put("userId", SettingUtils.get(getActivity(), "userId", ""));
		params.put("bloodPressureClose", values[0] + "");
		params.put("bloodPressureOpen", values[1] + "");
		params.put("pulse", values[2] + "");
		fh.post("http://203.0.113.10/lude/app/bloodPressure/insertBloodPressure.htm", params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				if (getActivity() != null) // 页面已关闭时丢弃答复
					ToastUtils.TextToast(getActivity(), strMsg);
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				// Shows the server's msg whatever the status is.
				ResponseCommon common = new Gson().fromJson((String) t, ResponseCommon.class);
				if (getActivity() != null)
					ToastUtils.TextToast(getActivity(), common.getMsg());
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the GATT client with the view; coming back to the fragment reconnects through
		// onCreateView.
		mGatt.close();
	}
}
