/*
 * Declares the subscriber hook through which a changed ApplicationUIServiceData is delivered.
 */
package com.ixvetix.core;

public abstract class ApplicationUIServiceDataCallback {
    public abstract void onApplicationUIServiceDataChanged(ApplicationUIServiceData serviceData);
}
