/*
 * Receives an UpdateUIServiceData through its single method; objects of this type are what
 * UpdateUIService registers.
 */
package com.ixvetix.core;

public abstract class UpdateUIServiceDataCallback {
    public abstract void onUpdateUIServiceDataChanged(UpdateUIServiceData data);
}
