package com.ixvetix.core;

public interface MaintenanceUIServiceDataCallback {
    void onMaintenanceUIServiceDataChanged(MaintenanceUIServiceData serviceData);
}
