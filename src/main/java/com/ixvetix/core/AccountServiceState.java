package com.ixvetix.core;

public enum AccountServiceState {
    AccountConsentDateUpdated,
    AccountConsentDateUpdateFailed;
}
