/*
 * Five capability states that MapsCapabilities reports from its native side.
 */
package com.ixvetix.core;

public enum MapsCapabilityState {
    Unsupported,
    UnsupportedOtaRequired,
    DisabledPrivacy,
    Unset,
    Supported;
}
