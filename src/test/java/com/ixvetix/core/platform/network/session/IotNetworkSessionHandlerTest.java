/*
 * Runs IotNetworkSessionHandler with the AwsIoTService session type against an in-memory Moquette
 * MQTT broker. The broker starts on a free loopback port before each test and stops after it. The
 * test checks that a request before startSession fails. It then connects, subscribes and publishes
 * on one topic, expecting the published message to come back through the subscription.
 */
package com.ixvetix.core.platform.network.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ixvetix.core.AssetId;
import com.ixvetix.core.Error;
import com.ixvetix.core.NetworkJsonCallback;
import com.ixvetix.core.NetworkResponse;
import com.ixvetix.core.NetworkSessionType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

/** The AwsIoTService session against an MQTT broker that the test starts on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class IotNetworkSessionHandlerTest {
    private final Server broker = new Server();
    private final BlockingQueue<Object> results = new LinkedBlockingQueue<>();
    private final NetworkJsonCallback callback = new NetworkJsonCallback() {
        public void onSuccess(NetworkResponse response, String json) { results.add(json); }
        public void onFailure(NetworkResponse response, Error error) { results.add("failed"); }
    };
    private int port;

    @Before
    public void startBroker() throws Exception {
        // Binding port 0 and closing the socket yields a free port number for the broker to bind.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", String.valueOf(port));
        // No websocket listener, no on-disk store, and anonymous clients allowed, so the connect
        // below needs no credentials on the broker side.
        p.setProperty("websocket_port", "disabled");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("allow_anonymous", "true");
        broker.startServer(new MemoryConfig(p));
    }

    @After
    public void stopBroker() {
        broker.stopServer();
    }

    /**
     * Waits up to 10 seconds for the next result and fails with "no result" if none came.
     */
    private Object next() throws InterruptedException {
        Object result = results.poll(10, TimeUnit.SECONDS);
        assertNotNull("no result", result);
        return result;
    }

    @Test
    public void subscribesAndPublishesThroughTheBroker() throws Exception {
        IotNetworkSessionHandler iot = new IotNetworkSessionHandler(NetworkSessionType.AwsIoTService);
        AssetId robot = AssetId.assetIdForString("ROBOT1");
        // No session has been started for the robot, so a publish fails.
        iot.sendRequest(robot, "publish", "robot/state", "{}", 5, callback);
        assertEquals("failed", next());

        iot.startSession(robot, "tcp://127.0.0.1:" + port);
        iot.sendRequest(robot, "connect", "", "{\"clientId\":\"app-1\",\"authorizerName\":\"auth\","
                + "\"authorizerSignature\":\"sig\",\"token\":\"token\"}", 10, callback);
        // A completed connect or subscribe answers with an empty JSON object.
        assertEquals("{}", next());
        iot.sendRequest(robot, "subscribe", "robot/state", "", 10, callback);
        assertEquals("{}", next());
        iot.sendRequest(robot, "publish", "robot/state", "{\"phase\":\"run\"}", 10, callback);
        // Publishing on the subscribed topic yields two results: the publish's own {} and the
        // message delivered back through the subscription. Their order is not fixed, so both are
        // checked with contains.
        String both = next() + " " + next();
        assertTrue(both, both.contains("{\"phase\":\"run\"}") && both.contains("{}"));
        iot.stopSession(robot);
    }
}
