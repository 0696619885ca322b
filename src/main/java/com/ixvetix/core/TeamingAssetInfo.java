package com.ixvetix.core;

public final class TeamingAssetInfo {
    /*package*/ final Object mAssetId;

    public TeamingAssetInfo(
            Object assetId) {
        this.mAssetId = assetId;
    }

    public Object getAssetId() {
        return mAssetId;
    }

    @Override
    public String toString() {
        return "TeamingAssetInfo{"
                + "mAssetId=" + mAssetId
                + "}";
    }
}
