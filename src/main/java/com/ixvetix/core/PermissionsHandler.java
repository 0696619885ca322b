/*
 * Declares permission checks plus a request whose outcome arrives later through a callback instead
 * of a return value.
 */
package com.ixvetix.core;

public abstract class PermissionsHandler {
    public abstract boolean hasPermission(Permission permission);

    public abstract boolean isPermissionDeniedForever(Permission permission);

    public abstract void requestPermissions(Permission permission, PermissionsRequestCallback callback);
}
