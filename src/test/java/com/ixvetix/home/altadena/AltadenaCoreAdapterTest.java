/*
 * Exercises the adapter's network session from end to end against one discovered robot. Setup
 * gives the adapter the application, reports a robot to it through didDiscoverRobot, then takes
 * its session and starts it for the asset ID and that robot's address, so every test sends
 * requests on an open session. Each request's callback posts the reply JSON, or the word "failed",
 * into one shared queue. The tests read results from that queue, either directly or through
 * next(), which waits by advancing Robolectric's clock.
 */
package com.ixvetix.home.altadena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.bluetooth.BluetoothAdapter;

import com.ixvetix.altadenalib.ALRobot;
import com.ixvetix.altadenalib.ALRobotCommands;
import com.ixvetix.altadenalib.ALStateMachine;
import com.ixvetix.core.AssetId;
import com.ixvetix.core.Error;
import com.ixvetix.core.NetworkJsonCallback;
import com.ixvetix.core.NetworkResponse;
import com.ixvetix.core.NetworkSessionHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** Requests of the Altadena session become operations that the robot's replies complete. */
@RunWith(RobolectricTestRunner.class)
public class AltadenaCoreAdapterTest {
    /**
     * Callbacks can add results from the adapter's thread while the test thread polls, so a
     * blocking queue is used because it can be shared across threads.
     */
    private final BlockingQueue<Object> results = new LinkedBlockingQueue<>();
    private final AltadenaCoreAdapter adapter = AltadenaCoreAdapter.getInstance();
    private final AssetId assetId = AssetId.assetIdForString("ROBOT1");
    /**
     * Success posts the raw JSON string and any failure posts "failed", so each assertion compares
     * one queue element against one of these two forms.
     */
    private final NetworkJsonCallback callback = new NetworkJsonCallback() {
        public void onSuccess(NetworkResponse response, String json) { results.add(json); }
        public void onFailure(NetworkResponse response, Error error) { results.add("failed"); }
    };
    private ALRobot robot;
    private NetworkSessionHandler session;

    @Before
    public void openSession() {
        adapter.setAppReference(RuntimeEnvironment.getApplication());
        robot = new ALRobot(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:66"), -60);
        adapter.didDiscoverRobot(robot);
        session = adapter.getNetworkSession();
        session.startSession(assetId, robot.getAddress());
    }

    /** Lets the adapter's thread run and its timeouts come due (Robolectric's clock). */
    private Object next() throws InterruptedException {
        // Each round advances the clock by 100 ms and sleeps 20 ms. At most 250 rounds run, which
        // is 25 s of clock time and about 5 s of real time, and the loop stops as soon as a result
        // arrives.
        for (int i = 0; i < 250 && results.isEmpty(); i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // When nothing arrived, poll returns null, so running out of rounds fails with "no
        // result".
        Object result = results.poll();
        assertNotNull("no result", result);
        return result;
    }

    @Test
    public void replyCompletesTheRunningOperation() throws Exception {
        session.sendRequest(assetId, "get_volume", "1", "{}", 30, callback);
        ALRobotCommands.GET_VOLUME_RESPONSE reply = new ALRobotCommands().new GET_VOLUME_RESPONSE();
        reply.level = 7;
        // the operation runs on the adapter's thread; the reply completes it once it is running
        for (int i = 0; i < 250 && results.isEmpty(); i++) {
            // The reply is sent again on every round until the callback fires. A reply that
            // arrives before the operation is running does not complete it.
            adapter.didCompleteCommand(robot, ALStateMachine.FSM_COMPLETION_STATUS.XFER_OK, null, reply);
            Thread.sleep(20);
        }
        // The reply's level of 7 comes back in the JSON as volume_level 7.
        assertEquals("{\"volume_level\":7}", next());
    }

    @Test
    public void timeoutFreesTheRobotForTheNextRequest() throws Exception {
        // the robot never answers get_name: its timeout ends it without a reply
        session.sendRequest(assetId, "get_name", "1", "{}", 0.2, callback);
        // The get_name request above never gets a reply and ends when its 0.2 timeout comes due,
        // before this request's 5.
        session.sendRequest(assetId, "set_preference", "2", "{\"wet_pad_level\":-1}", 5, callback);
        // next() stops advancing the clock at the first result, so the poll right after it must
        // find no second result.
        assertEquals("failed", next());
        assertNull(results.poll());
    }

    @Test
    public void unknownRequestFailsAtOnce() {
        session.sendRequest(assetId, "get_history", "1", "{}", 5, callback);
        // The result is polled without waiting, so the callback must already have run inside
        // sendRequest.
        assertEquals("failed", results.poll());
    }
}
