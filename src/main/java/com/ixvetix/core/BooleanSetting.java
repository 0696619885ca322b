/*
 * Boolean setting with separate initialized and supported flags kept beside its value, so a false
 * value alone does not show whether the setting is off, uninitialized or unsupported.
 */
package com.ixvetix.core;

public final class BooleanSetting {
    /*package*/ final boolean mIsInitialized;
    /*package*/ final boolean mValue;
    /*package*/ final boolean mIsSupported;

    public BooleanSetting(
            boolean isInitialized,
            boolean value,
            boolean isSupported) {
        this.mIsInitialized = isInitialized;
        this.mValue = value;
        this.mIsSupported = isSupported;
    }

    public boolean getIsInitialized() {
        return mIsInitialized;
    }

    public boolean getValue() {
        return mValue;
    }

    public boolean getIsSupported() {
        return mIsSupported;
    }

    /**
     * For example, new BooleanSetting(true, false, true) prints
     * "BooleanSetting{mIsInitialized=true,mValue=false,mIsSupported=true}".
     */
    @Override
    public String toString() {
        return "BooleanSetting{"
                + "mIsInitialized=" + mIsInitialized
                + ",mValue=" + mValue
                + ",mIsSupported=" + mIsSupported
                + "}";
    }
}
