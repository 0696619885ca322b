/*
 * Java-implemented listener passed to registerUISubscriber; it receives a
 * NotificationCenterUIServiceData.
 */
package com.ixvetix.core;

public abstract class NotificationCenterUIServiceDataCallback {
    public abstract void onNotificationCenterUIServiceDataChanged(NotificationCenterUIServiceData notificationCenterUIServiceData);
}
