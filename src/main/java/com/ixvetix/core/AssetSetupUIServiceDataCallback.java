package com.ixvetix.core;

public abstract class AssetSetupUIServiceDataCallback {
    public abstract void onAssetSetupUIServiceDataChanged(AssetSetupUIServiceData data);
}
