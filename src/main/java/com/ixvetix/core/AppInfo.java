package com.ixvetix.core;

public final class AppInfo {
    /*package*/ final String mDeviceName;
    /*package*/ final String mPlatform;
    /*package*/ final String mVersion;
    /*package*/ final Object mLastLogin;
    /*package*/ final Object mTimestamp;

    public AppInfo(
            String deviceName,
            String platform,
            String version,
            Object lastLogin,
            Object timestamp) {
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

    public Object getLastLogin() {
        return mLastLogin;
    }

    public Object getTimestamp() {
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
