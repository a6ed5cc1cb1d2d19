/*
 * Exercises the blood-pressure tile's Bluetooth LE flow through Robolectric's Bluetooth shadows.
 * clickXueya sets the LE feature flag, enables the default adapter, clicks the tile and returns
 * the dialog that opened. It also fills adapter and home, which the tests read only after calling
 * it. The first test plays a scan result, a device pick, a GATT connection and one measurement
 * indication, then checks the screen and what the test server stored. The other two tests cover
 * the ten-second scan timeout and a phone without LE.
 */
package com.belralin.lude.util;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belralin.lude.R;
import com.belralin.lude.TestHelper;
import com.belralin.lude.entity.XueyaShouye;
import com.belralin.lude.entity.XueyaShouyeBean;
import com.belralin.lude.main.HomeActivity;
import com.belralin.lude.main.fragment.XueYaActivity;
import com.belralin.lude.view.NuBleDialog;
import com.google.gson.Gson;

import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.UUID;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BlueToothUtilTest {
	/**
	 * A fixed address makes getRemoteDevice return the device the app connects to, so its GATT can
	 * be found again through shadowOf(device).
	 */
	private static final String ADDRESS = "00:11:22:33:44:55";
	private BluetoothAdapter adapter;
	private HomeActivity home;

	@BeforeClass
	public static void server() throws Exception {
		TestHelper.startServer();
	}

	/** 首页点血压，手机有或没有BLE */
	private Dialog clickXueya(boolean ble) throws Exception {
		// The feature flag is set before the tile is clicked so the app's LE check sees the chosen
		// value.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, ble);
		adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.shouye_xueya).performClick();
		// This is the dialog opened by the click: the scan dialog when ble is true, NuBleDialog
		// when it is false.
		return ShadowDialog.getLatestDialog();
	}

	private static UUID uuid(int n) {
		// Puts n into the first eight hex digits of the Bluetooth base UUID, e.g. uuid(0x1810)
		// gives 00001810-0000-1000-8000-00805f9b34fb.
		return UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", n));
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void measuresFromTheTileShowsAndStoresTheReading() throws Exception {
		Dialog dialog = clickXueya(true);
		BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
		// Reports the device to the one running scan with rssi -50 and an empty scan record, as if
		// it had been found.
		shadowOf(adapter).getSingleLeScanCallback().onLeScan(device, -50, new byte[0]);
		ListView lv = (ListView) dialog.findViewById(R.id.lv_ble);
		assertEquals(View.VISIBLE, lv.getVisibility());
		// Picking row 0 selects the device; the next asserts show the dialog closes and scanning
		// stops.
		lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
		assertFalse(dialog.isShowing());
		assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());

		// The pick starts XueYaActivity from home; building it with that intent makes it connect,
		// so the status shows the connecting text first.
		Intent intent = shadowOf(home).getNextStartedActivity();
		ActivityController<XueYaActivity> controller = Robolectric.buildActivity(XueYaActivity.class, intent).setup();
		XueYaActivity xueya = controller.get();
		assertEquals("连接中", text(xueya, R.id.xueya_zhuangtai));

		// 血压计：服务0x1810，测量值0x2A35，配置0x2902
		BluetoothGattService service = new BluetoothGattService(uuid(0x1810), BluetoothGattService.SERVICE_TYPE_PRIMARY);
		BluetoothGattCharacteristic measurement = new BluetoothGattCharacteristic(uuid(0x2A35),
				BluetoothGattCharacteristic.PROPERTY_INDICATE, 0);
		BluetoothGattDescriptor config = new BluetoothGattDescriptor(uuid(0x2902), BluetoothGattDescriptor.PERMISSION_WRITE);
		measurement.addDescriptor(config);
		service.addCharacteristic(measurement);
		// get(0) is the GATT the activity opened for this device.
		BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
		// The service is registered before the connection is reported so the service discovery
		// that follows finds the measurement characteristic.
		shadowOf(gatt).addDiscoverableService(service);
		shadowOf(gatt).notifyConnection(ADDRESS);
		shadowOf(getMainLooper()).idle();
		// The app turns indications on by writing ENABLE_INDICATION_VALUE into the 0x2902
		// descriptor, and only then shows the measuring status.
		assertArrayEquals(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE, config.getValue());
		assertEquals("测量中", text(xueya, R.id.xueya_zhuangtai));

		// flags 0x06：有时间戳和脉搏；128/82，平均压97，时间戳7字节，脉搏72
		measurement.setValue(new byte[] { 0x06, (byte) 128, 0, 82, 0, 97, 0, (byte) 0xE9, 0x07, 1, 2, 3, 4, 5, 72, 0 });
		// Calling the GATT callback directly stands for an incoming indication that carries the
		// value set above; idling the looper runs the UI updates it posts.
		shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, measurement);
		shadowOf(getMainLooper()).idle();
		assertEquals("128", text(xueya, R.id.xueya_gaoya));
		assertEquals("82", text(xueya, R.id.xueya_diya));
		assertEquals("72", text(xueya, R.id.xueya_maibo));

		// 上传未答复时就离开页面：答复被丢弃，读数照样保存
		controller.destroy();
		assertTrue(shadowOf(gatt).isClosed());
		// Waits up to 200 × 25 ms = 5 s for the upload's answer to queue work on the main looper,
		// then runs that work against the destroyed activity.
		for (int i = 0; i < 200 && shadowOf(getMainLooper()).isIdle(); i++) {
			Thread.sleep(25);
		}
		shadowOf(getMainLooper()).idle();

		// The \A delimiter makes the Scanner return the whole response as one token.
		String json = new Scanner(new URL("http://203.0.113.10/lude/app/homeIndex/getBloodPressureIndexApp.htm?userId=")
				.openStream(), "UTF-8").useDelimiter("\\A").next();
		XueyaShouye data = new Gson().fromJson(json, XueyaShouyeBean.class).getData();
		assertEquals(128, data.getBloodPressureClose());
		assertEquals(82, data.getBloodPressureOpen());
		assertEquals(72, data.getPulse());
	}

	@Test
	public void showsWzdWhenNoDeviceIsFoundIn10s() throws Exception {
		Dialog dialog = clickXueya(true);
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.huanchong).getVisibility());
		// Advancing the Robolectric clock by ten seconds fires the scan timeout: the not-found
		// view shows, the buffering view hides and the scan stops.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.wzd).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.huanchong).getVisibility());
		assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
	}

	@Test
	public void showsNuBleDialogWithoutBle() throws Exception {
		// Without LE the tile opens NuBleDialog; its qd button closes it, and no scan is ever
		// started.
		Dialog dialog = clickXueya(false);
		assertTrue(dialog instanceof NuBleDialog);
		dialog.findViewById(R.id.qd).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
	}
}
