/*
 * Records a device name, platform, app version, a last login date and a timestamp as fixed fields
 * read through getters.
 */
package com.ixvetix.core;

public final class AppInfo {
    /*package*/ final String mDeviceName;
    /*package*/ final String mPlatform;
    /*package*/ final String mVersion;
    /*package*/ final java.util.Date mLastLogin;
    /*package*/ final java.util.Date mTimestamp;

    public AppInfo(
            String deviceName,
            String platform,
            String version,
            java.util.Date lastLogin,
            java.util.Date timestamp) {
        this.mDeviceName = deviceName;
        this.mPlatform = platform;
        this.mVersion = version;
        this.mLastLogin = lastLogin;
        this.mTimestamp = timestamp;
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

    public java.util.Date getLastLogin() {
        return mLastLogin;
    }

    public java.util.Date getTimestamp() {
        return mTimestamp;
    }

    @Override
    public String toString() {
        return "AppInfo{"
                + "mDeviceName=" + mDeviceName
                + ",mPlatform=" + mPlatform
                + ",mVersion=" + mVersion
                + ",mLastLogin=" + mLastLogin
                + ",mTimestamp=" + mTimestamp
                + "}";
    }
}
