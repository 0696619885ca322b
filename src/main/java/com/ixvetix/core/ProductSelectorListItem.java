/*
 * Immutable entry for one product in the selector list, holding an asset id, name, icon asset id
 * and a ScheduleTypeSupported value. equals, hashCode and toString all work over these four
 * fields. hashCode dereferences all four, so they must be non-null.
 */
package com.ixvetix.core;

/**
 * Each instance of ProductSelectorListItem represents a
 * product that appears in the product selector list.
 */
@SuppressWarnings("unused")
public final class ProductSelectorListItem {

    final String mAssetId;
    final String mProductName;
    final String mProductIconId;
    final ScheduleTypeSupported mScheduleType;

    public ProductSelectorListItem(
            String assetId,
            String productName,
            String productIconId,
            ScheduleTypeSupported scheduleType) {
        mAssetId = assetId;
        mProductName = productName;
        mProductIconId = productIconId;
        mScheduleType = scheduleType;
    }

    // product's asset id
    public String getAssetId() {
        return mAssetId;
    }

    // product name
    public String getProductName() {
        return mProductName;
    }

    // product icon asset Id
    public String getProductIconId() {
        return mProductIconId;
    }

    // product's schedule type
    public ScheduleTypeSupported getScheduleType() {
        return mScheduleType;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ProductSelectorListItem)) {
            return false;
        }
        ProductSelectorListItem other = (ProductSelectorListItem) o;
        // mScheduleType is compared with ==, so items match only when they hold the same
        // ScheduleTypeSupported instance.
        return this.mAssetId.equals(other.mAssetId)
            && this.mProductName.equals(other.mProductName)
            && this.mProductIconId.equals(other.mProductIconId)
            && this.mScheduleType == other.mScheduleType;
    }

    @Override
    public int hashCode() {
        // With field hashes a, b, c, d in equals order the result is (((17*31+a)*31+b)*31+c)*31+d,
        // wrapping on int overflow.
        int hash = 17;
        hash = 31 * hash + this.mAssetId.hashCode();
        hash = 31 * hash + this.mProductName.hashCode();
        hash = 31 * hash + this.mProductIconId.hashCode();
        hash = 31 * hash + this.mScheduleType.hashCode();
        return hash;
    }

    @Override
    public String toString() {
        return "ProductSelectorListItem"
            + "{mAssetId=" + mAssetId
            + ",mProductName=" + mProductName
            + ",mProductIconId=" + mProductIconId
            + ",mScheduleType=" + mScheduleType
            + "}";
    }
}
