/*
 * Runs read, write and notify requests against the GATT characteristics of robots that a BLE scan
 * found, with one Link per asset id. startSession opens the GATT connection. The Link is that
 * connection's callback: it discovers services and only then starts its queue. sendRequest queues
 * each request; next() starts the head, and the matching GATT callback calls finish(), which
 * answers it and starts the following one, so each Link has at most one operation in flight.
 * Disconnects and stopSession fail the current and all queued requests; a timeout fails only its
 * own request.
 */
package com.ixvetix.core.platform.network.session;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;

import com.ixvetix.core.AssetId;
import com.ixvetix.core.NetworkJsonCallback;
import com.ixvetix.core.NetworkResponse;
import com.ixvetix.core.NetworkSessionHandler;
import com.ixvetix.core.NetworkSessionType;
import com.ixvetix.core.platform.authentication.AuthenticationUtils;
import com.ixvetix.core.platform.network.bluetooth.BluetoothHandlerImpl;
import com.ixvetix.core.platform.network.core.NetworkAddressSessionHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * GATT sessions with robots that the BLE scan found (BluetoothHandlerImpl). A request's key is
 * "read", "write" or "notify"; its identifier is "serviceUuid/characteristicUuid"; a write's JSON
 * holds the base64 "value". Answers carry {"value": base64}. GATT runs one operation at a time, so
 * requests wait their turn; one not answered within its timeout (seconds) fails.
 */
public class BLESession extends NetworkSessionHandler {
    /**
     * The descriptor that next() writes with ENABLE_NOTIFICATION_VALUE to turn on notifications
     * for a characteristic.
     */
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Links by asset id string. After a disconnect a closed Link stays here until startSession
     * replaces it or stopSession removes it; sendRequest treats a closed Link as missing.
     */
    private final Map<String, Link> mLinks = new ConcurrentHashMap<>();

    public NetworkSessionType getSessionType() {
        return NetworkSessionType.Ble;
    }

    /**
     * Does nothing when the scan has no peripheral for the asset or an open Link already exists,
     * so repeated calls don't open a second connection. The Link is put in the map before
     * connectGatt, so requests sent meanwhile queue up and wait for service discovery.
     */
    @Override
    public void startSession(AssetId assetId, String address) {
        BluetoothDevice device = BluetoothHandlerImpl.Companion.getPeripheralForAssetId(assetId);
        Link existing = mLinks.get(assetId.getId());
        if (device == null || (existing != null && !existing.closed)) return;
        Link link = new Link(assetId);
        mLinks.put(assetId.getId(), link);
        link.gatt = device.connectGatt(AuthenticationUtils.getApplication(), false, link);
    }

    /**
     * Removes the Link before anything else so that new requests fail at once, then disconnects
     * and closes GATT and fails pending requests with code 5.
     */
    @Override
    public void stopSession(AssetId assetId) {
        Link link = mLinks.remove(assetId.getId());
        if (link != null && link.gatt != null) {
            link.gatt.disconnect();
            link.gatt.close();
        }
        if (link != null) link.failAll("BLE session stopped for " + assetId.getId());
    }

    /**
     * Without an open Link the callback fails at once with code 5. Otherwise the request is only
     * queued and is answered later from a GATT callback, expire() or failAll().
     */
    @Override
    public void sendRequest(AssetId assetId, String requestKey, String requestIdentifier, String jsonRequest, double timeout,
                            NetworkJsonCallback callback) {
        Link link = mLinks.get(assetId.getId());
        if (link == null || link.closed) {
            NetworkAddressSessionHandler.fail(callback, assetId, requestKey, 5, "No BLE session for " + assetId.getId(),
                    new IllegalStateException("no session"));
            return;
        }
        link.enqueue(new Request(requestKey, requestIdentifier, jsonRequest, callback), timeout);
    }

    private static final class Request {
        final String key;
        final String identifier;
        final String json;
        final NetworkJsonCallback callback;

        Request(String key, String identifier, String json, NetworkJsonCallback callback) {
            this.key = key;
            this.identifier = identifier;
            this.json = json;
            this.callback = callback;
        }
    }

    /**
     * Holds one asset's GATT callback and request queue. queue, current and ready change only
     * inside code synchronized on the Link, because GATT callbacks, the main-looper timer and
     * sendRequest may reach it from different threads.
     */
    private static final class Link extends BluetoothGattCallback {
        final AssetId assetId;
        final ArrayDeque<Request> queue = new ArrayDeque<>();
        /**
         * Notification callbacks keyed only by characteristic UUID and kept for the Link's whole
         * life. A second notify on the same UUID replaces the first, even when that UUID is in
         * another service.
         */
        final Map<UUID, NetworkJsonCallback> notifications = new ConcurrentHashMap<>();
        /**
         * Each timeout runnable is posted with its Request as token, so
         * removeCallbacksAndMessages(request) cancels exactly that request's timeout.
         */
        final Handler timer = new Handler(Looper.getMainLooper());
        BluetoothGatt gatt;
        boolean ready;
        /**
         * volatile because sendRequest reads it without holding the Link's lock.
         */
        volatile boolean closed;
        Request current;

        Link(AssetId assetId) {
            this.assetId = assetId;
        }

        synchronized void enqueue(Request request, double timeout) {
            queue.add(request);
            // A timeout of 0 or less sets no timer. Example: 2.5 posts expire at uptime + 2500 ms;
            // the cast truncates, so 0.0015 gives 1 ms.
            if (timeout > 0) timer.postAtTime(() -> expire(request), request, SystemClock.uptimeMillis() + (long) (timeout * 1000));
            next();
        }

        /**
         * A request that is neither current nor still queued has already been answered, so a late
         * timer does nothing. Otherwise the request fails with code 2 and the queue moves on.
         */
        private synchronized void expire(Request request) {
            if (current == request) current = null;
            else if (!queue.remove(request)) return;
            NetworkAddressSessionHandler.fail(request.callback, assetId, request.key, 2, "BLE request timed out: " + request.key,
                    new IllegalStateException("timeout"));
            next();
        }

        /**
         * Starts the head of the queue once services are ready and nothing is in flight.
         */
        private synchronized void next() {
            if (!ready || current != null || queue.isEmpty()) return;
            current = queue.poll();
            try {
                // Example: "serviceUuid/characteristicUuid" gives ids[0] and ids[1]. Without a
                // slash ids[1] throws ArrayIndexOutOfBoundsException, and a malformed UUID throws
                // IllegalArgumentException; both are caught below.
                String[] ids = current.identifier.split("/");
                BluetoothGattService service = gatt.getService(UUID.fromString(ids[0]));
                BluetoothGattCharacteristic c = service == null ? null : service.getCharacteristic(UUID.fromString(ids[1]));
                if (c == null) throw new IllegalArgumentException("No characteristic " + current.identifier);
                boolean started;
                switch (current.key) {
                    case "read":
                        started = gatt.readCharacteristic(c);
                        break;
                    case "write":
                        c.setValue(Base64.decode(new JSONObject(current.json).getString("value"), Base64.NO_WRAP));
                        started = gatt.writeCharacteristic(c);
                        break;
                    case "notify":
                        // The callback is registered before the descriptor write, so it receives
                        // both that write's answer and every later onCharacteristicChanged.
                        notifications.put(c.getUuid(), current.callback);
                        gatt.setCharacteristicNotification(c, true);
                        BluetoothGattDescriptor config = c.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
                        // With no configuration descriptor there is nothing to write, so the
                        // request succeeds at once with the characteristic's cached value.
                        if (config == null) {
                            finish(c.getValue(), BluetoothGatt.GATT_SUCCESS);
                            return;
                        }
                        config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        started = gatt.writeDescriptor(config);
                        break;
                    default:
                        throw new IllegalArgumentException("Unknown request " + current.key);
                }
                // A false return means GATT started nothing and no callback will come, so the
                // request is failed here instead of waiting for its timeout.
                if (!started) throw new IllegalStateException("GATT busy");
            } catch (IllegalArgumentException | IllegalStateException | ArrayIndexOutOfBoundsException
                    | NullPointerException | JSONException e) {
                // Clears current and cancels its timer before answering, so expire() can't answer
                // it again. It then moves on to the following request, so one bad request doesn't
                // stall the queue.
                Request failed = current;
                current = null;
                timer.removeCallbacksAndMessages(failed);
                NetworkAddressSessionHandler.fail(failed.callback, assetId, failed.key, 4, e.getMessage(), e);
                next();
            }
        }

        /**
         * GATT_SUCCESS answers with status 200 and {"value": base64 of value}; any other status
         * fails with code 3. A callback that arrives with nothing in flight only restarts the
         * queue.
         */
        private synchronized void finish(byte[] value, int status) {
            Request done = current;
            current = null;
            if (done != null) {
                timer.removeCallbacksAndMessages(done);
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    done.callback.onSuccess(NetworkResponse.create(assetId, null, done.key, 200), json(value));
                } else {
                    NetworkAddressSessionHandler.fail(done.callback, assetId, done.key, 3, "GATT status " + status,
                            new IllegalStateException("gatt " + status));
                }
            }
            next();
        }

        /**
         * Fails the in-flight request first, then the queued ones in order, and cancels every
         * timeout, since a null token removes all. Notification callbacks stay registered.
         */
        private synchronized void failAll(String message) {
            Request pending = current;
            current = null;
            timer.removeCallbacksAndMessages(null);
            if (pending != null) queue.addFirst(pending);
            while ((pending = queue.poll()) != null) {
                NetworkAddressSessionHandler.fail(pending.callback, assetId, pending.key, 5, message,
                        new IllegalStateException(message));
            }
        }

        /**
         * A null value becomes an empty string, giving {"value":""}.
         */
        private static String json(byte[] value) {
            try {
                return new JSONObject().put("value", value == null ? "" : Base64.encodeToString(value, Base64.NO_WRAP)).toString();
            } catch (JSONException e) {
                return "{}";
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Marks the Link closed under its lock before GATT is closed and pending requests
                // fail. From then on sendRequest rejects requests and startSession may open a
                // fresh Link.
                synchronized (this) {
                    ready = false;
                    closed = true;
                }
                g.close();
                failAll("BLE session closed for " + assetId.getId());
            }
        }

        /**
         * Sets ready whatever the status and starts any requests queued while connecting.
         */
        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            synchronized (this) {
                ready = true;
            }
            next();
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            finish(c.getValue(), status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            finish(c.getValue(), status);
        }

        /**
         * Completes a notify request with the characteristic's cached value, not the descriptor's.
         */
        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            finish(d.getCharacteristic().getValue(), status);
        }

        /**
         * Delivers each notification to the callback of that characteristic's notify request, with
         * the UUID as request key. Characteristics without a registered callback are ignored.
         */
        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            NetworkJsonCallback callback = notifications.get(c.getUuid());
            if (callback != null) callback.onSuccess(NetworkResponse.create(assetId, null, c.getUuid().toString(), 200), json(c.getValue()));
        }
    }
}
