/*
 * Starts an in-memory Moquette broker on a free local port for each test and drives the
 * AwsIotBrokerConnectionProxy from getInstance against it. Connection statuses and listener
 * outcomes share one queue that tests read in order, and next fails when nothing arrives within
 * ten seconds. Several sessions run under one client id. Only the first connect reports
 * Connecting, a later one reports Connected. A second session's subscribe is acknowledged from the
 * first session's subscription. The connection stays valid until the last session disconnects.
 */
package com.ixvetix.awsservices.iot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ixvetix.awsservices.iot.mqttclient.AwsMqttClient;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

/** MQTT through the proxy against a broker that the test starts on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class AwsIotBrokerConnectionProxyTest {
    /**
     * JUnit builds a new test instance per test, so each test gets its own broker.
     */
    private final Server broker = new Server();
    private final BlockingQueue<Object> events = new LinkedBlockingQueue<>();
    /**
     * Only the status is queued; the cause is dropped.
     */
    private final AwsMqttClient.ConnectionStatusCallback statusCallback = (status, cause) -> events.add(status);
    private String brokerUrl;

    @Before
    public void startBroker() throws Exception {
        int port;
        // Borrows a free port from the OS and closes the socket so the broker can bind that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", String.valueOf(port));
        // Only the plain TCP listener is needed; nothing is persisted, and connections without a
        // username are accepted.
        p.setProperty("websocket_port", "disabled");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("allow_anonymous", "true");
        broker.startServer(new MemoryConfig(p));
        brokerUrl = "tcp://127.0.0.1:" + port;
    }

    @After
    public void stopBroker() {
        broker.stopServer();
    }

    private Object next() throws InterruptedException {
        Object event = events.poll(10, TimeUnit.SECONDS);
        // A missing event fails the test at once rather than handing null to an assert.
        if (event == null) fail("no event");
        return event;
    }

    private IMqttActionListener listener(String name) {
        return new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken token) {
                events.add(name);
            }

            @Override
            public void onFailure(IMqttToken token, Throwable exception) {
                // Failures are queued as text that includes the exception, so an assert on the
                // success name shows why it failed.
                events.add(name + " failed: " + exception);
            }
        };
    }

    @Test
    public void publishAndSubscribeThroughTheBroker() throws Exception {
        AwsIotBrokerConnectionProxy proxy = AwsIotBrokerConnectionProxy.getInstance();
        proxy.connect("client", "s1", brokerUrl, "app-1", "authorizer", "signature", "token", null, statusCallback);
        assertEquals(AwsMqttClient.ConnectionStatus.Connecting, next());
        assertEquals(AwsMqttClient.ConnectionStatus.Connected, next());
        // Validity is looked up by client id, not by session.
        assertTrue(proxy.isConnectionValid("client"));

        proxy.subscribeToTopic("client", "s1", "robot/state", 1, listener("subscribed"),
                (topic, message) -> events.add(topic + "=" + new String(message.getPayload())));
        assertEquals("subscribed", next());

        // A second session on the same topic shares the subscription: acknowledged at once.
        proxy.connect("client", "s2", brokerUrl, "app-1", "authorizer", "signature", "token", null, statusCallback);
        assertEquals(AwsMqttClient.ConnectionStatus.Connected, next());
        proxy.subscribeToTopic("client", "s2", "robot/state", 1, listener("shared"), (topic, message) -> { });
        // poll() does not wait: the shared acknowledgement must already be queued when
        // subscribeToTopic returns.
        assertEquals("shared", events.poll());

        proxy.publishToTopic("client", "s1", "robot/state", "{\"on\":1}", 1, listener("published"));
        Object first = next(), second = next();
        // Delivery and publish acknowledgement may come in either order, so both are looked for in
        // the joined text.
        assertTrue(first + " " + second, (first + " " + second).contains("robot/state={\"on\":1}"));
        assertTrue(first + " " + second, (first + " " + second).contains("published"));

        proxy.disconnect("client", "s1");
        // s2 still holds the client's connection, so it stays valid after s1 leaves.
        assertTrue(proxy.isConnectionValid("client"));
        proxy.disconnect("client", "s2");
        // With no sessions left, the client's connection is no longer valid.
        assertFalse(AwsIotBrokerConnectionProxy.getInstance().isConnectionValid("client"));
    }

    @Test
    public void aSecondSessionOnAnActiveTopicGetsItsMessages() throws Exception {
        AwsIotBrokerConnectionProxy proxy = AwsIotBrokerConnectionProxy.getInstance();
        proxy.connect("client", "s1", brokerUrl, "app-1", "authorizer", "signature", "token", null, statusCallback);
        assertEquals(AwsMqttClient.ConnectionStatus.Connecting, next());
        assertEquals(AwsMqttClient.ConnectionStatus.Connected, next());
        proxy.connect("client", "s2", brokerUrl, "app-1", "authorizer", "signature", "token", null, statusCallback);
        assertEquals(AwsMqttClient.ConnectionStatus.Connected, next());

        // Both sessions are disconnected in finally so no connection carries over into the next
        // test.
        try {
            proxy.subscribeToTopic("client", "s1", "robot/state", 1, listener("subscribed"),
                    (topic, message) -> events.add("s1 " + new String(message.getPayload())));
            assertEquals("subscribed", next());
            proxy.subscribeToTopic("client", "s2", "robot/state", 1, listener("shared"),
                    (topic, message) -> events.add("s2 " + new String(message.getPayload())));
            assertEquals("shared", next());

            proxy.publishToTopic("client", "s1", "robot/state", "{\"on\":1}", 1, listener("published"));
            // Compared as sets because the three events may arrive in any order. Each session's
            // handler receives the message once.
            assertEquals(new HashSet<>(Arrays.asList("s1 {\"on\":1}", "s2 {\"on\":1}", "published")),
                    new HashSet<>(Arrays.asList(next(), next(), next())));
        } finally {
            proxy.disconnect("client", "s1");
            proxy.disconnect("client", "s2");
        }
    }

    @Test
    public void aSessionThatUnsubscribesLeavesTheTopicToTheOthers() throws Exception {
        AwsIotBrokerConnectionProxy proxy = AwsIotBrokerConnectionProxy.getInstance();
        proxy.connect("client", "s1", brokerUrl, "app-1", "authorizer", "signature", "token", null, statusCallback);
        assertEquals(AwsMqttClient.ConnectionStatus.Connecting, next());
        assertEquals(AwsMqttClient.ConnectionStatus.Connected, next());
        proxy.connect("client", "s2", brokerUrl, "app-1", "authorizer", "signature", "token", null, statusCallback);
        assertEquals(AwsMqttClient.ConnectionStatus.Connected, next());

        try {
            proxy.subscribeToTopic("client", "s1", "robot/state", 1, listener("subscribed"),
                    (topic, message) -> events.add("s1 " + new String(message.getPayload())));
            assertEquals("subscribed", next());
            proxy.subscribeToTopic("client", "s2", "robot/state", 1, listener("shared"),
                    (topic, message) -> events.add("s2 " + new String(message.getPayload())));
            assertEquals("shared", next());
            // Only s1 gives up the topic; s2 stays subscribed.
            proxy.unsubscribe("client", "s1", "robot/state");

            proxy.publishToTopic("client", "s1", "robot/state", "{\"on\":1}", 1, listener("published"));
            // The first two events polled must be s2's delivery and the publish acknowledgement.
            assertEquals(new HashSet<>(Arrays.asList("s2 {\"on\":1}", "published")),
                    new HashSet<>(Arrays.asList(next(), next())));
        } finally {
            proxy.disconnect("client", "s1");
            proxy.disconnect("client", "s2");
        }
    }

    @Test
    public void aSessionSubscribingWhileTheRequestIsPendingIsAcknowledgedWithIt() throws Exception {
        AwsIotBrokerConnectionProxy proxy = AwsIotBrokerConnectionProxy.getInstance();
        proxy.connect("client", "s1", brokerUrl, "app-1", "authorizer", "signature", "token", null, statusCallback);
        assertEquals(AwsMqttClient.ConnectionStatus.Connecting, next());
        assertEquals(AwsMqttClient.ConnectionStatus.Connected, next());
        proxy.connect("client", "s2", brokerUrl, "app-1", "authorizer", "signature", "token", null, statusCallback);
        assertEquals(AwsMqttClient.ConnectionStatus.Connected, next());

        try {
            // The second session subscribes before the broker has answered the first request.
            proxy.subscribeToTopic("client", "s1", "robot/state", 1, listener("subscribed"), (topic, message) -> { });
            proxy.subscribeToTopic("client", "s2", "robot/state", 1, listener("shared"), (topic, message) -> { });
            // The first request's acknowledgement comes first, and the pending second subscribe is
            // answered after it.
            assertEquals("subscribed", next());
            assertEquals("shared", next());
        } finally {
            proxy.disconnect("client", "s1");
            proxy.disconnect("client", "s2");
        }
    }

    @Test
    public void rejectsMissingAuthorizerAndSession() throws Exception {
        AwsIotBrokerConnectionProxy proxy = AwsIotBrokerConnectionProxy.getInstance();
        try {
            // An empty authorizer name is refused with MqttException, and no connection is left
            // for c2.
            proxy.connect("c2", "s1", brokerUrl, "app-2", "", "signature", "token", null, statusCallback);
            fail("connect without authorizer name");
        } catch (MqttException expected) {
            assertFalse(proxy.isConnectionValid("c2"));
        }
        try {
            // A null session is refused by throwing, and no listener call is queued.
            proxy.subscribeToTopic("c2", null, "t", 0, listener("x"), null);
            fail("subscribe without session");
        } catch (MqttException expected) {
            assertNull(events.poll());
        }
        // This must return without throwing even though session s1 of c2 never connected.
        proxy.disconnect("c2", "s1");
    }
}
