/*
 * Abstract callback with one method that receives a MapsUIServiceData value.
 */
package com.ixvetix.core;

public abstract class MapsUIServiceDataCallback {
    public abstract void onMapsUIServiceDataChanged(MapsUIServiceData serviceData);
}
