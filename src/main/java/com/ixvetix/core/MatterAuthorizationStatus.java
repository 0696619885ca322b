/*
 * Lists the three states Matter authorization can be in.
 */
package com.ixvetix.core;

public enum MatterAuthorizationStatus {
    NotDetermined,
    Restricted,
    Authorized;
}
