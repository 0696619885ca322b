package com.ixvetix.core.platform.network.utils;

import com.ixvetix.core.AssetConnectionState;
import com.ixvetix.core.AssetId;
import com.ixvetix.core.NetworkManager;

/**
 * How the app reaches one robot now (local network, cloud), as the core's network manager sees it.
 */
public class AssetConnectionUtils {
    public static AssetConnectionState getAssetConnectionState(String assetId) {
        return NetworkManager.defaultManager().getAssetConnectionState(AssetId.assetIdForString(assetId));
    }
}
