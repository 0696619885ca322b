/*
 * Kinds of state change listed by getStateChangelist on service data.
 */
package com.ixvetix.core;

public enum NotificationCenterServiceState {
    NotificationCenterEnabled,
    CommercialMessagesEnabled,
    OptInLoadingState,
    SmartHomeRecommendationsEnabled;
}
