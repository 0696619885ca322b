// Replaces Paho's org.eclipse.paho.client.mqttv3.MqttConnectOptions (served Paho 1.2.5 lacks the
// setHostName member that the app calls): the same plain holder of connect options, written from
// the served class's public members, plus hostName: the name that the broker's TLS certificate is
// checked against when it differs from the host of the broker URL.
package org.eclipse.paho.client.mqttv3;

import java.util.Properties;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

/**
 * Holds the options a Paho MQTT client reads when it connects, with defaults set in the field
 * initialisers and range checks in some setters, plus a hostName that, once set, changes what the
 * two TLS hostname getters report.
 */
public class MqttConnectOptions {
    public static final int KEEP_ALIVE_INTERVAL_DEFAULT = 60;
    public static final int CONNECTION_TIMEOUT_DEFAULT = 30;
    public static final int MAX_INFLIGHT_DEFAULT = 10;
    public static final boolean CLEAN_SESSION_DEFAULT = true;
    public static final int MQTT_VERSION_DEFAULT = 0;
    public static final int MQTT_VERSION_3_1 = 3;
    public static final int MQTT_VERSION_3_1_1 = 4;

    private int keepAliveInterval = KEEP_ALIVE_INTERVAL_DEFAULT;
    private int maxInflight = MAX_INFLIGHT_DEFAULT;
    private String willDestination;
    private MqttMessage willMessage;
    private String userName;
    private char[] password;
    private SocketFactory socketFactory;
    private Properties sslClientProps;
    private boolean httpsHostnameVerificationEnabled = true;
    private HostnameVerifier sslHostnameVerifier;
    private boolean cleanSession = CLEAN_SESSION_DEFAULT;
    private int connectionTimeout = CONNECTION_TIMEOUT_DEFAULT;
    private String[] serverURIs;
    private int mqttVersion = MQTT_VERSION_DEFAULT;
    private boolean automaticReconnect;
    private int maxReconnectDelay = 128000;
    private Properties customWebSocketHeaders;
    private int executorServiceTimeout = 1;
    private String hostName;

    public char[] getPassword() { return password; }
    public void setPassword(char[] password) { this.password = password.clone(); }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public int getMaxReconnectDelay() { return maxReconnectDelay; }
    public void setMaxReconnectDelay(int delay) { maxReconnectDelay = delay; }

    public void setWill(MqttTopic topic, byte[] payload, int qos, boolean retained) {
        setWill(topic.getName(), payload, qos, retained);
    }

    public void setWill(String topic, byte[] payload, int qos, boolean retained) {
        setWill(topic, new MqttMessage(payload), qos, retained);
    }

    protected void setWill(String topic, MqttMessage message, int qos, boolean retained) {
        if (topic == null || message == null || message.getPayload() == null) throw new IllegalArgumentException();
        MqttTopic.validate(topic, false);
        willDestination = topic;
        willMessage = message;
        willMessage.setQos(qos);
        willMessage.setRetained(retained);
        willMessage.setMutable(false);
    }

    public int getKeepAliveInterval() { return keepAliveInterval; }

    public void setKeepAliveInterval(int interval) {
        if (interval < 0) throw new IllegalArgumentException();
        keepAliveInterval = interval;
    }

    public int getMqttVersion() { return mqttVersion; }

    public void setMqttVersion(int version) {
        if (version != MQTT_VERSION_DEFAULT && version != MQTT_VERSION_3_1 && version != MQTT_VERSION_3_1_1) {
            throw new IllegalArgumentException("An incorrect version was used \"" + version + "\"");
        }
        mqttVersion = version;
    }

    public int getMaxInflight() { return maxInflight; }

    public void setMaxInflight(int max) {
        if (max < 0) throw new IllegalArgumentException();
        maxInflight = max;
    }

    public int getConnectionTimeout() { return connectionTimeout; }

    public void setConnectionTimeout(int timeout) {
        if (timeout < 0) throw new IllegalArgumentException();
        connectionTimeout = timeout;
    }

    public SocketFactory getSocketFactory() { return socketFactory; }
    public void setSocketFactory(SocketFactory factory) { socketFactory = factory; }
    public String getWillDestination() { return willDestination; }
    public MqttMessage getWillMessage() { return willMessage; }
    public Properties getSSLProperties() { return sslClientProps; }
    public void setSSLProperties(Properties props) { sslClientProps = props; }
    /**
     * Unlike Paho, which returns the flag alone, this stub reports false whenever a hostName is
     * set, so the check against the URL's host is switched off.
     */
    public boolean isHttpsHostnameVerificationEnabled() { return httpsHostnameVerificationEnabled && hostName == null; }
    public void setHttpsHostnameVerificationEnabled(boolean enabled) { httpsHostnameVerificationEnabled = enabled; }

    public HostnameVerifier getSSLHostnameVerifier() {
        // Paho returns the set verifier as is; here, with a hostName and no verifier set, a new
        // verifier checks the session against hostName and ignores the host it is given.
        if (hostName == null || sslHostnameVerifier != null) return sslHostnameVerifier;
        return (host, session) -> HttpsURLConnection.getDefaultHostnameVerifier().verify(hostName, session);
    }

    public void setSSLHostnameVerifier(HostnameVerifier verifier) { sslHostnameVerifier = verifier; }
    public boolean isCleanSession() { return cleanSession; }
    public void setCleanSession(boolean cleanSession) { this.cleanSession = cleanSession; }
    public String[] getServerURIs() { return serverURIs; }
    /**
     * Paho checks each URI before keeping the copy; this stub copies without any check.
     */
    public void setServerURIs(String[] uris) { serverURIs = uris.clone(); }
    public boolean isAutomaticReconnect() { return automaticReconnect; }
    public void setAutomaticReconnect(boolean reconnect) { automaticReconnect = reconnect; }
    public int getExecutorServiceTimeout() { return executorServiceTimeout; }
    public void setExecutorServiceTimeout(int timeout) { executorServiceTimeout = timeout; }
    public void setCustomWebSocketHeaders(Properties headers) { customWebSocketHeaders = headers; }
    public Properties getCustomWebSocketHeaders() { return customWebSocketHeaders; }

    /** An empty or null name keeps the host of the broker URL. */
    public void setHostName(String hostName) {
        this.hostName = hostName == null || hostName.isEmpty() ? null : hostName;
    }

    public String getHostName() { return hostName; }

    public Properties getDebug() {
        Properties p = new Properties();
        p.put("MqttVersion", mqttVersion);
        p.put("CleanSession", cleanSession);
        p.put("ConTimeout", connectionTimeout);
        p.put("KeepAliveInterval", keepAliveInterval);
        p.put("UserName", userName == null ? "null" : userName);
        p.put("WillDestination", willDestination == null ? "null" : willDestination);
        p.put("SocketFactory", socketFactory == null ? "null" : socketFactory);
        p.put("SSLProperties", sslClientProps == null ? "null" : sslClientProps);
        return p;
    }

    @Override
    public String toString() {
        return getDebug().toString();
    }
}
