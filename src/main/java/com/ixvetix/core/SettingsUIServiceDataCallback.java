/*
 * Subscriber hook that receives SettingsUIServiceData; no native proxy is nested here.
 */
package com.ixvetix.core;

public abstract class SettingsUIServiceDataCallback {
    public abstract void onSettingsUIServiceDataChanged(SettingsUIServiceData serviceData);
}
