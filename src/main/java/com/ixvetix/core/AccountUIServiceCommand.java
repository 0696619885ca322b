/*
 * Commands for the account UI service: initialize, logout, consent, opt-in, settings and
 * push-notification flows.
 */
package com.ixvetix.core;

public enum AccountUIServiceCommand {
    Logout,
    ConsentLegalTerms,
    Initialize,
    UpdateEmailOptIn,
    GetAccountSettings,
    StartPushNotificationSettingsFlow,
    EndPushNotificationSettingsFlow,
    UpdateAccountSettings,
    ResetAccountProvider;
}
