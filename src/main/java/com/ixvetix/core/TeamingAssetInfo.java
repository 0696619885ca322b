/*
 * Pairs an asset id with an asset name in an immutable value, printed as
 * TeamingAssetInfo{mAssetId=...,mAssetName=...} by toString. Both strings are stored as given,
 * with no null check.
 */
package com.ixvetix.core;

public final class TeamingAssetInfo {
    /*package*/ final String mAssetId;
    /*package*/ final String mAssetName;

    public TeamingAssetInfo(
            String assetId,
            String assetName) {
        this.mAssetId = assetId;
        this.mAssetName = assetName;
    }

    public String getAssetId() {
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
