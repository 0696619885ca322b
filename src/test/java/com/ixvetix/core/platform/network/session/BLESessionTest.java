/*
 * Drives BLESession through Robolectric's shadow GATT. The test checks that a read whose reply
 * never arrives fails on its own timeout, that the queued read after it then runs and succeeds,
 * and that a late reply to the failed read adds nothing. It puts the device into
 * BluetoothHandlerImpl's static map and starts the session. It then wraps the session's GATT
 * callback to drop the first read reply and advances the main looper's clock by hand.
 */
package com.ixvetix.core.platform.network.session;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Looper;

import com.ixvetix.core.AssetId;
import com.ixvetix.core.Error;
import com.ixvetix.core.NetworkJsonCallback;
import com.ixvetix.core.NetworkResponse;
import com.ixvetix.core.platform.network.bluetooth.BluetoothHandlerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** GATT requests of a BLE session on Robolectric's GATT; the robot side drops or answers each read. */
@RunWith(RobolectricTestRunner.class)
public class BLESessionTest {
    private static final UUID SERVICE = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    private static final UUID NAME = UUID.fromString("00002a29-0000-1000-8000-00805f9b34fb");
    private final List<String> results = new ArrayList<>();
    private final NetworkJsonCallback callback = new NetworkJsonCallback() {
        public void onSuccess(NetworkResponse response, String json) { results.add(json); }
        public void onFailure(NetworkResponse response, Error error) { results.add("failed " + error.code()); }
    };

    @Test
    @SuppressWarnings("unchecked")
    public void aReadWhoseReplyNeverComesFailsAfterItsTimeoutAndTheNextReadRuns() throws Exception {
        AssetId robot = AssetId.assetIdForString("ROBOT1");
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        // Puts the device into the handler's static assetIdToDeviceMap by reflection, so the
        // session can resolve ROBOT1 to it; get(null) works because the field is static.
        Field found = BluetoothHandlerImpl.class.getDeclaredField("assetIdToDeviceMap");
        found.setAccessible(true);
        ((Map<AssetId, BluetoothDevice>) found.get(null)).put(robot, device);
        BLESession ble = new BLESession();
        ble.startSession(robot, "");
        // Starting the session is expected to have opened a GATT on the device; get(0) throws if
        // none was opened.
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, 0);
        BluetoothGattCharacteristic name = new BluetoothGattCharacteristic(NAME, BluetoothGattCharacteristic.PROPERTY_READ, 0);
        service.addCharacteristic(name);
        shadowGatt.addDiscoverableService(service);
        // Keeps the session's own callback so that the wrapper below can forward to it
        // selectively.
        BluetoothGattCallback app = shadowGatt.getGattCallback();
        // A one-element array lets the anonymous callback count reads, since captured locals must
        // be effectively final.
        int[] reads = {0};
        shadowGatt.setGattCallback(new BluetoothGattCallback() {
            @Override public void onServicesDiscovered(BluetoothGatt g, int s) { app.onServicesDiscovered(g, s); }

            @Override
            public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int s) {
                // the first read's reply is lost
                if (reads[0]++ > 0) app.onCharacteristicRead(g, c, s);
            }
        });
        name.setValue(new byte[]{'M', 'o', 'p'});
        // Reports the connection to the session's callback directly; discovery and reads then pass
        // through the wrapper.
        app.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);

        // Two reads of the same characteristic, with timeouts of 5 and 10; the second waits until
        // the first is done.
        ble.sendRequest(robot, "read", SERVICE + "/" + NAME, "{}", 5, callback);
        ble.sendRequest(robot, "read", SERVICE + "/" + NAME, "{}", 10, callback);
        // After 5 simulated seconds the first read times out with code 2. The second read is then
        // sent, and its reply, the wrapper's second, is forwarded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The success JSON carries the characteristic's bytes under "value", in the form the
        // session encodes them.
        assertEquals(Arrays.asList("failed 2", "{\"value\":\"TW9w\"}"), results);
        // the lost reply comes late: it answers nothing
        app.onCharacteristicRead(gatt, name, BluetoothGatt.GATT_SUCCESS);
        // Ten more simulated seconds let any pending timer run; the count stays at two, so neither
        // the late reply nor a timer adds a result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(2, results.size());
    }
}
