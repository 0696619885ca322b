/*
 * Holds a device name, platform and app version, the same first three fields as AppInfo but
 * without the two dates. The values are set once and exposed through getters and toString.
 */
package com.ixvetix.core;

public final class AppInfoEvent {
    /*package*/ final String mDeviceName;
    /*package*/ final String mPlatform;
    /*package*/ final String mVersion;

    public AppInfoEvent(
            String deviceName,
            String platform,
            String version) {
        this.mDeviceName = deviceName;
        this.mPlatform = platform;
        this.mVersion = version;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public String getPlatform() {
        return mPlatform;
    }

    public String getVersion() {
        return mVersion;
    }

    @Override
    public String toString() {
        return "AppInfoEvent{"
                + "mDeviceName=" + mDeviceName
                + ",mPlatform=" + mPlatform
                + ",mVersion=" + mVersion
                + "}";
    }
}
