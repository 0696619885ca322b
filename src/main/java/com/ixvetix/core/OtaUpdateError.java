/*
 * Reasons an over-the-air update stopped; None means no error.
 */
package com.ixvetix.core;

public enum OtaUpdateError {
    None,
    AuthenticationFailure,
    AbortedByUser;
}
