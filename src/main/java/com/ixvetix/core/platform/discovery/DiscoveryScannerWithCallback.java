package com.ixvetix.core.platform.discovery;

import com.ixvetix.core.DiscoveryAttribute;
import com.ixvetix.core.DiscoveryAttributeKey;

import java.util.HashMap;

/**
 * A scanner that reports each robot it finds to a callback.
 */
public interface DiscoveryScannerWithCallback extends DiscoveryScanner {
    /**
     * Starts a scan for robots with the given attributes, reporting them to the callback.
     */
    boolean start(HashMap<DiscoveryAttributeKey, DiscoveryAttribute> mapProperties, DiscoveredAssetCallback callback);
}
