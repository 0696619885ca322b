/*
 * Receives a SmartHomeUIServiceData when SmartHomeUIService reports changed data to its
 * subscribers.
 */
package com.ixvetix.core;

public abstract class SmartHomeUIServiceDataCallback {
    public abstract void onSmartHomeUIServiceDataChanged(SmartHomeUIServiceData serviceData);
}
