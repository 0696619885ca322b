package com.ixvetix.core.platform.discovery;

import com.ixvetix.core.DiscoveredAsset;
import com.ixvetix.core.DiscoveryType;

/**
 * Told of each robot that a scan finds, and when the scan has ended.
 */
public interface DiscoveredAssetCallback {
    void discoveredAssetData(DiscoveryType discoveryType, DiscoveredAsset discoveredAsset);

    void finishedDiscovering(DiscoveryType discoveryType);
}
