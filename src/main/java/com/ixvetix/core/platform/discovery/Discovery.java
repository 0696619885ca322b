package com.ixvetix.core.platform.discovery;

import android.app.Application;

import androidx.annotation.Nullable;

import com.ixvetix.core.DiscoveredAsset;
import com.ixvetix.core.DiscoveryAttribute;
import com.ixvetix.core.DiscoveryAttributeKey;
import com.ixvetix.core.DiscoveryType;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Finds robots: the application hands in the Wi-Fi scanner factory and the Bluetooth scanner at
 * start, and a caller runs a scan and waits for its results.
 */
public class Discovery {

    static final long SCAN_TIMEOUT_SECONDS = 60;

    @Nullable
    private static Application app;
    @Nullable
    private static DiscoveryScanner bluetoothScanner;
    @Nullable
    private static WifiDiscoveryScannerFactory wifiDiscoveryScannerFactory;

    public static void setApp(@Nullable Application application) {
        app = application;
    }

    public static void setBluetoothScanner(@Nullable DiscoveryScanner scanner) {
        bluetoothScanner = scanner;
    }

    @Nullable
    public static DiscoveryScanner getBluetoothScanner() {
        return bluetoothScanner;
    }

    public static void setWifiDiscoveryScannerFactory(@Nullable WifiDiscoveryScannerFactory factory) {
        wifiDiscoveryScannerFactory = factory;
    }

    /**
     * Scans the Wi-Fi network for robots with the expected attributes, reporting each to the
     * callback, and blocks until the scan has ended or {@link #SCAN_TIMEOUT_SECONDS} have passed.
     *
     * @return false when no scan could be started
     */
    public static boolean startScanAndWaitWithResults(HashMap<DiscoveryAttributeKey, DiscoveryAttribute> expectedAttributes,
                                                      DiscoveredAssetCallback callback) {
        WifiDiscoveryScannerFactory factory = wifiDiscoveryScannerFactory;
        if (factory == null || app == null) {
            return false;
        }
        CountDownLatch finished = new CountDownLatch(1);
        DiscoveredAssetCallback waitingCallback = new DiscoveredAssetCallback() {
            @Override
            public void discoveredAssetData(DiscoveryType discoveryType, DiscoveredAsset discoveredAsset) {
                callback.discoveredAssetData(discoveryType, discoveredAsset);
            }

            @Override
            public void finishedDiscovering(DiscoveryType discoveryType) {
                callback.finishedDiscovering(discoveryType);
                finished.countDown();
            }
        };
        DiscoveryScannerWithCallback scanner = factory.createScannerWithCallback(app, waitingCallback);
        if (!scanner.start(expectedAttributes, waitingCallback)) {
            return false;
        }
        try {
            finished.await(SCAN_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            scanner.finish();
        }
        return true;
    }
}
