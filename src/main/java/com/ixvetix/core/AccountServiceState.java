/*
 * Kinds of account-service state change: login state, consent-date updates and failures, account
 * settings, failed info refresh, push-notification settings and loading, robot sync status, and
 * service-discovery failure.
 */
package com.ixvetix.core;

public enum AccountServiceState {
    AccountConsentDateUpdated,
    AccountConsentDateUpdateFailed,
    AccountInfoRefreshedFailed,
    AccountSettingsChanged,
    LoginState,
    PushNotificationEmailOptInEnabled,
    PushNotificationSettingsInitialFetchFailed,
    PushNotificationSettingsUpdated,
    PushNotificationsLoadingState,
    RobotAccountSyncStatusChanged,
    ServiceDiscoveryFailed;
}
