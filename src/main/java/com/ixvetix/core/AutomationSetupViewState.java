/*
 * Holds one ConnectButtonConfig in a final field; the constructor stores the reference it is given
 * and the getter returns that same reference.
 */
package com.ixvetix.core;

public final class AutomationSetupViewState {
    /*package*/ final ConnectButtonConfig mConnectButtonConfig;

    public AutomationSetupViewState(
            ConnectButtonConfig connectButtonConfig) {
        this.mConnectButtonConfig = connectButtonConfig;
    }

    public ConnectButtonConfig getConnectButtonConfig() {
        return mConnectButtonConfig;
    }

    @Override
    public String toString() {
        // Renders the config through its own toString, or as "null" when none was given.
        return "AutomationSetupViewState{"
                + "mConnectButtonConfig=" + mConnectButtonConfig
                + "}";
    }
}
