/*
 * Names the two kinds of update data that UpdateUIServiceData lists as changed.
 */
package com.ixvetix.core;

public enum UpdateUIServiceState {
    AudioVersion,
    OtaUpdateStatus;
}
