/*
 * Holds one connected asset's title, asset id, state, image id and optional tag in final fields,
 * and compares and hashes over all five.
 */
package com.ixvetix.core;

public final class MatterConnectedAssetModel {

    final String mTitle;
    final String mAssetsId;
    final AssetMatterState mState;
    final String mAccessoryImageId;
    final LocalizedStringDescriptor mTag;

    public MatterConnectedAssetModel(String mTitle, String mAssetsId, AssetMatterState mState, String mAccessoryImageId, LocalizedStringDescriptor mTag) {
        this.mTitle = mTitle;
        this.mAssetsId = mAssetsId;
        this.mState = mState;
        this.mAccessoryImageId = mAccessoryImageId;
        this.mTag = mTag;
    }

    public String getTitle() {
        return this.mTitle;
    }

    public String getAssetsId() {
        return this.mAssetsId;
    }

    public AssetMatterState getState() {
        return this.mState;
    }

    public String getAccessoryImageId() {
        return this.mAccessoryImageId;
    }

    public LocalizedStringDescriptor getTag() {
        return this.mTag;
    }

    @Override
    public boolean equals(Object other) {
        boolean equal = false;
        if (other instanceof MatterConnectedAssetModel) {
            MatterConnectedAssetModel lhs = this;
            MatterConnectedAssetModel rhs = (MatterConnectedAssetModel)(other);
            // Title, asset id and image id are compared with equals, so this object's values must
            // be non-null; mState is compared by reference with ==; mTag is the only field that
            // may be null, and it matches when both sides are null.
            equal =  ((lhs.mTitle.equals(rhs.mTitle))
                    && (lhs.mAssetsId.equals(rhs.mAssetsId))
                    && (lhs.mState == rhs.mState)
                    && (lhs.mAccessoryImageId.equals(rhs.mAccessoryImageId))
                    && (lhs.mTag == null && rhs.mTag == null || lhs.mTag != null && lhs.mTag.equals(rhs.mTag)));
        }

        return equal;
    }

    @Override
    public int hashCode() {
        // Fields are folded with seed 17 and multiplier 31 in declaration order; a null mTag adds
        // 0, but mState.hashCode() is called directly, so a null state throws NullPointerException
        // here.
        int result = 17;
        result = 31 * result + mTitle.hashCode();
        result = 31 * result + mAssetsId.hashCode();
        result = 31 * result + mState.hashCode();
        result = 31 * result + mAccessoryImageId.hashCode();
        result = 31 * result + (mTag == null ? 0 : mTag.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "MatterConnectedAssetModel{" +
                "mTitle=" + mTitle + "," +
                "mAssetsId=" + mAssetsId + "," +
                "mState=" + mState + "," +
                "mAccessoryImageId=" + mAccessoryImageId + "," +
                "mTag=" + mTag +
                "}";
    }
}
