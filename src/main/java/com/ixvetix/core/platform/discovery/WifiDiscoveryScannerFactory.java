package com.ixvetix.core.platform.discovery;

import android.app.Application;

/**
 * Makes the scanners that look for robots on the Wi-Fi network; the app provides it.
 */
public interface WifiDiscoveryScannerFactory {
    DiscoveryScanner createScanner(Application app, DiscoveredAssetCallback discoveredAssetCallback);

    DiscoveryScannerWithCallback createScannerWithCallback(Application app, DiscoveredAssetCallback discoveredAssetCallback);

    /**
     * A scanner that asks only the robot at this address.
     */
    DiscoveryScannerWithCallback createScannerWithCallback(Application app, DiscoveredAssetCallback discoveredAssetCallback, String localAddress);
}
