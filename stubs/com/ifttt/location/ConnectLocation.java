// Stand-in for the IFTTT Connect Location SDK's ConnectLocation (not served): keeps the client, the
// event listener and the activated connection ids that the app hands in, and tells the status
// callback when a connection is activated or deactivated. It watches no geofence and uploads nothing.
package com.ifttt.location;

import android.content.Context;

import com.ifttt.connect.api.ConnectionApiClient;
import com.ifttt.connect.ui.ConnectButton;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ConnectLocation {
    public interface LocationStatusCallback {
        void onRequestLocationPermission();

        void onLocationStatusUpdated(boolean activated);
    }

    private static ConnectLocation instance;

    private final ConnectionApiClient client;
    private final Set<String> activeConnectionIds = new LinkedHashSet<>();
    private LocationEventListener locationEventListener;
    private boolean loggingEnabled;

    private ConnectLocation(ConnectionApiClient client) {
        this.client = client;
    }

    public static synchronized ConnectLocation init(Context context) {
        return init(context, null);
    }

    public static synchronized ConnectLocation init(Context context, ConnectionApiClient client) {
        ConnectLocation previous = instance;
        instance = new ConnectLocation(client);
        if (previous != null) instance.locationEventListener = previous.locationEventListener;
        return instance;
    }

    public static synchronized ConnectLocation getInstance() {
        if (instance == null) throw new IllegalStateException("ConnectLocation is not initialized");
        return instance;
    }

    public void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    public void setLocationEventListener(LocationEventListener listener) {
        locationEventListener = listener;
    }

    public void activate(Context context, String connectionId, LocationStatusCallback callback) {
        activeConnectionIds.add(connectionId);
        callback.onLocationStatusUpdated(true);
    }

    public void deactivate(Context context, LocationStatusCallback callback) {
        activeConnectionIds.clear();
        callback.onLocationStatusUpdated(false);
    }

    public void setUpWithConnectButton(ConnectButton connectButton, LocationStatusCallback callback) {
        callback.onLocationStatusUpdated(!activeConnectionIds.isEmpty());
    }
}
