package com.ixvetix.core;

public enum NotificationCenterServiceState {
    NotificationCenterEnabled;
}
