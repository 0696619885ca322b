/*
 * Names two status values, Default and Disabled, which have ordinals 0 and 1.
 */
package com.ixvetix.core;

public enum PushNotificationsGetSettingsFailedStatus {
    Default,
    Disabled;
}
