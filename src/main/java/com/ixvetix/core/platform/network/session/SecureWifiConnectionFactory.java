package com.ixvetix.core.platform.network.session;

import android.net.Network;

import com.ixvetix.common.logging.Log;
import com.ixvetix.core.platform.network.core.NetworkAddressSessionHandler;

import java.io.IOException;
import java.net.URL;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * HTTPS connections to one robot on the local Wi-Fi: its certificate must chain to the local
 * trust store and name commonName (robots have no host name), and the connection goes over the
 * Wi-Fi network even when another network is the default.
 */
public class SecureWifiConnectionFactory {
    private static final String TAG = "SecureWifiConnFactory";
    private final KeyStore mTrustStore;
    private final String mCommonName;
    private final String mBlid;
    private SSLSocketFactory mSocketFactory;
    private Network mNetwork;

    public SecureWifiConnectionFactory(KeyStore trustStore, String commonName, String blid) throws Exception {
        mTrustStore = trustStore;
        mCommonName = commonName;
        mBlid = blid;
        resetNetwork();
        if (mSocketFactory == null) {
            throw new Exception("Could not set up TLS");
        }
    }

    /**
     * A connection to path on the robot, or null when the robot's local address is not known.
     */
    public HttpsURLConnection getUrlConnection(String path, int timeoutMs) {
        String address = NetworkAddressSessionHandler.localAddressOf(mBlid);
        if (address == null) {
            Log.e(TAG, "No local address for " + mBlid);
            return null;
        }
        try {
            URL url = new URL("https://" + address + path);
            HttpsURLConnection connection = (HttpsURLConnection) (mNetwork != null ? mNetwork.openConnection(url) : url.openConnection());
            connection.setSSLSocketFactory(mSocketFactory);
            connection.setHostnameVerifier(this::isRobotCertificate);
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            return connection;
        } catch (IOException e) {
            Log.e(TAG, "Could not open a connection to " + mBlid + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * Starts over with a new TLS context (no cached sessions) on the current Wi-Fi network.
     */
    public synchronized void resetNetwork() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(mTrustStore);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, tmf.getTrustManagers(), null);
            mSocketFactory = context.getSocketFactory();
        } catch (Exception e) {
            Log.e(TAG, "Could not set up TLS: " + e.getMessage());
        }
        mNetwork = NetworkSessionUtils.getWifiNetwork();
    }

    private boolean isRobotCertificate(String hostname, SSLSession session) {
        try {
            Certificate[] chain = session.getPeerCertificates();
            String subject = ((X509Certificate) chain[0]).getSubjectX500Principal().getName();
            return subject.contains("CN=" + mCommonName);
        } catch (SSLPeerUnverifiedException | ClassCastException e) {
            return false;
        }
    }
}
