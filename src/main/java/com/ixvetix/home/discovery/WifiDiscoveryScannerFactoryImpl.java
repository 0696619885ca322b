/*
 * Builds WifiDiscoveryScanner instances for the platform discovery layer. Each method casts the
 * given Application to IRobotApplication, so the app passed in must implement it.
 */
package com.ixvetix.home.discovery;

import android.app.Application;

import com.ixvetix.core.platform.discovery.DiscoveredAssetCallback;
import com.ixvetix.core.platform.discovery.DiscoveryScanner;
import com.ixvetix.core.platform.discovery.DiscoveryScannerWithCallback;
import com.ixvetix.core.platform.discovery.WifiDiscoveryScannerFactory;
import com.ixvetix.home.IRobotApplication;

public class WifiDiscoveryScannerFactoryImpl implements WifiDiscoveryScannerFactory {

    @Override
    public DiscoveryScanner createScanner(Application app, DiscoveredAssetCallback discoveredAssetCallback) {
        // Both two-argument methods return a full-mode scanner that runs MDNS, unicast, broadcast
        // and subnet unicast phases.
        return new WifiDiscoveryScanner((IRobotApplication) app, discoveredAssetCallback);
    }

    @Override
    public DiscoveryScannerWithCallback createScannerWithCallback(Application app, DiscoveredAssetCallback discoveredAssetCallback) {
        return new WifiDiscoveryScanner((IRobotApplication) app, discoveredAssetCallback);
    }

    @Override
    public DiscoveryScannerWithCallback createScannerWithCallback(Application app, DiscoveredAssetCallback discoveredAssetCallback, String localAddress) {
        // Passing a local address returns a scanner that probes only that one address.
        return new WifiDiscoveryScanner((IRobotApplication) app, discoveredAssetCallback, localAddress);
    }
}
