/*
 * Fifteen states; ordinals follow declaration order, so reordering constants changes them.
 */
package com.ixvetix.core;

public enum CloudServerState {
    Off,
    On,
    ServerError,
    ServerDown,
    NetworkError,
    NtpError,
    ServiceDiscoveryError,
    RegistrationFailedError,
    CloudStateUnknown,
    CloudStateUnconfigured,
    CloudStateWaitForNtp,
    CloudStateServiceDiscovery,
    CloudStateRegistration,
    CloudStateConnecting,
    CloudStateConnected;
}
