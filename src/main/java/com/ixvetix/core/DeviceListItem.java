/*
 * Immutable product name and product icon id for one row of a device list, the element type of
 * DevicesComponentViewState's devices; both strings are stored exactly as passed.
 */
package com.ixvetix.core;

public final class DeviceListItem {
    /*package*/ final String mProductName;
    /*package*/ final String mProductIconId;

    public DeviceListItem(
            String productName,
            String productIconId) {
        this.mProductName = productName;
        this.mProductIconId = productIconId;
    }

    public String getProductName() {
        return mProductName;
    }

    public String getProductIconId() {
        return mProductIconId;
    }

    @Override
    public String toString() {
        return "DeviceListItem{"
                + "mProductName=" + mProductName
                + ",mProductIconId=" + mProductIconId
                + "}";
    }
}
