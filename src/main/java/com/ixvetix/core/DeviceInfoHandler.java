/*
 * Abstract check for whether the device has any network connection.
 */
package com.ixvetix.core;

public abstract class DeviceInfoHandler {
    public abstract boolean isConnectedToAnyNetwork();
}
