/*
 * Names the three outcomes a permission request can report to a callback.
 */
package com.ixvetix.core;

public enum PermissionRequestResult {
    Granted,
    Denied,
    DeniedForever;
}
