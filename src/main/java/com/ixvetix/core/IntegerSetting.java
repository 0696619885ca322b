/*
 * Holds two flags about a setting, whether it is initialized and whether it is supported, both
 * fixed at construction. Despite the name, it carries no integer value.
 */
package com.ixvetix.core;

public final class IntegerSetting {
    /*package*/ final boolean mIsInitialized;
    /*package*/ final boolean mIsSupported;

    public IntegerSetting(
            boolean isInitialized,
            boolean isSupported) {
        this.mIsInitialized = isInitialized;
        this.mIsSupported = isSupported;
    }

    public boolean getIsInitialized() {
        return mIsInitialized;
    }

    public boolean getIsSupported() {
        return mIsSupported;
    }

    @Override
    public String toString() {
        // Both flags print as true or false.
        return "IntegerSetting{"
                + "mIsInitialized=" + mIsInitialized
                + ",mIsSupported=" + mIsSupported
                + "}";
    }
}
