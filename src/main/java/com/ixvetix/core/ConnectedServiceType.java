/*
 * Lists the kinds of connected service; only SmartHomePartner exists.
 */
package com.ixvetix.core;

public enum ConnectedServiceType {
    SmartHomePartner;
}
