package com.ixvetix.core;

public final class TeamingAssetInfo {
    /*package*/ final Object mAssetId;
    /*package*/ final String mAssetName;

    public TeamingAssetInfo(
            Object assetId,
            String assetName) {
        this.mAssetId = assetId;
        this.mAssetName = assetName;
    }

    public Object getAssetId() {
        return mAssetId;
    }

    public String getAssetName() {
        return mAssetName;
    }

    @Override
    public String toString() {
        return "TeamingAssetInfo{"
                + "mAssetId=" + mAssetId
                + ",mAssetName=" + mAssetName
                + "}";
    }
}
