/*
 * On-demand OTA progress: none, in progress, failed, or succeeded.
 */
package com.ixvetix.core;

public enum OnDemandOTAStatus {
    None,
    InProgress,
    ProcessError,
    Success;
}
