/*
 * Three opt-in updates a caller can pass to NotificationCenterUIService.sendCommand.
 */
package com.ixvetix.core;

public enum NotificationCenterServiceCommand {
    UpdateNotificationCenterOptIn,
    UpdateCommercialMessagesOptIn,
    UpdateSmartHomeRecommendationsOptIn;
}
