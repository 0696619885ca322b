/*
 * Enumerates three sync states; ordinals follow the declaration order shown.
 */
package com.ixvetix.core;

public enum RobotAccountSyncStatus {
    Succeeded,
    Failed,
    WaitingOnUserConfirmation;
}
