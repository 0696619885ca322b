/*
 * Callback contract that receives each changed AssetSetupUIServiceData value.
 */
package com.ixvetix.core;

public interface AssetSetupUIServiceDataCallback {
    void onAssetSetupUIServiceDataChanged(AssetSetupUIServiceData data);
}
