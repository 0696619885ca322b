/*
 * Three states of an account load: failed, succeeded or still running.
 */
package com.ixvetix.core;

public enum AccountLoadingState {
    Failure,
    Success,
    InProgress;
}
