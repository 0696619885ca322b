package com.ixvetix.core.platform.network.session;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.ixvetix.common.logging.Log;
import com.ixvetix.core.platform.R;
import com.ixvetix.core.platform.authentication.AuthenticationUtils;

import java.io.InputStream;
import java.security.KeyStore;

public class NetworkSessionUtils {
    private static final String TAG = "NetworkSessionUtils";

    /**
     * The trust store of the robots' local certificates (raw irobotkeystore, BKS). Null when it
     * can't be loaded; local HTTPS and secure-socket sessions are then not set up.
     */
    public static KeyStore getKeyStore(Context context) {
        try (InputStream input = context.getResources().openRawResource(R.raw.irobotkeystore)) {
            KeyStore keyStore = KeyStore.getInstance("BKS");
            keyStore.load(input, context.getString(R.string.lss_cert_password).toCharArray());
            return keyStore;
        } catch (Exception e) {
            Log.e(TAG, "Could not load the local keystore: " + e);
            return null;
        }
    }

    /**
     * The Wi-Fi network that local robot traffic must be bound to, also when another network is
     * the default one (a robot's SoftAP has no internet). Null without Wi-Fi.
     */
    public static Network getWifiNetwork() {
        Context context = AuthenticationUtils.getApplication();
        if (context == null) return null;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (Network network : cm.getAllNetworks()) {
            NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
            if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return network;
            }
        }
        return null;
    }
}
