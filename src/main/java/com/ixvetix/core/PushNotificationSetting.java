package com.ixvetix.core;

public final class PushNotificationSetting {
    public PushNotificationSetting() {
    }

    @Override
    public String toString() {
        return "PushNotificationSetting{"
                + "}";
    }
}
