/*
 * Subscriber base: subclasses implement the change method to receive AssetNetworkUIServiceData.
 */
package com.ixvetix.core;

public abstract class AssetNetworkUIServiceDataCallback {
    public abstract void onAssetNetworkUIServiceDataChanged(AssetNetworkUIServiceData data);
}
