/*
 * Callback with one method that receives a MaintenanceUIServiceData when notified.
 */
package com.ixvetix.core;

public abstract class MaintenanceUIServiceDataCallback {
    public abstract void onMaintenanceUIServiceDataChanged(MaintenanceUIServiceData serviceData);
}
