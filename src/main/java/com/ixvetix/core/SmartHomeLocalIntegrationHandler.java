/*
 * Declares three boolean checks keyed by integration name and a method taking a list of intent
 * assets; it holds no state, and any concrete subclass must implement all four.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public abstract class SmartHomeLocalIntegrationHandler {
    public abstract boolean isIntegrationAvailable(SmartHomeIntegrationNames name);

    public abstract boolean isIntegrationLinked(SmartHomeIntegrationNames name);

    public abstract boolean isLocalIntegration(SmartHomeIntegrationNames name);

    public abstract void saveIntentAssets(ArrayList<IntentAssetDescriptor> assets);
}
