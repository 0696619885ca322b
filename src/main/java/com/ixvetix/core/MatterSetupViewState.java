/*
 * Immutable value holding the Matter setup screen's configuration name and an optional
 * connecting-state descriptor, with equals, hashCode and toString that work on both fields by
 * value. INITIAL_CONFIGURATION and LOADING_CONFIGURATION are two configuration names a caller can
 * pass in.
 */
package com.ixvetix.core;

/**
 * State of the Matter setup UI.
 */
public final class MatterSetupViewState {
    public static final String INITIAL_CONFIGURATION = "Initial";
    public static final String LOADING_CONFIGURATION = "Loading";
    /**
     * State of the Matter setup UI.
     */
    public MatterSetupViewState(
            /*package*/ String configuration,
            /*package*/ LocalizedStringDescriptor connectingStateDescriptor) {
        mConfiguration = configuration;
        mConnectingStateDescriptor = connectingStateDescriptor;
    }

    public String getConfiguration() {
        return mConfiguration;
    }
    /*package*/ final String mConfiguration;

    public LocalizedStringDescriptor getConnectingStateDescriptor() {
        return mConnectingStateDescriptor;
    }
    /*package*/ final LocalizedStringDescriptor mConnectingStateDescriptor;

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof MatterSetupViewState)) {
            return false;
        }
        MatterSetupViewState otherMatterSetupViewState = (MatterSetupViewState) other;
        // Configuration must be non-null because it is dereferenced here. The descriptor may be
        // null: two null descriptors count as equal, while null against non-null does not.
        return mConfiguration.equals(otherMatterSetupViewState.mConfiguration) && (mConnectingStateDescriptor == null && otherMatterSetupViewState.mConnectingStateDescriptor == null || mConnectingStateDescriptor != null && mConnectingStateDescriptor.equals(otherMatterSetupViewState.mConnectingStateDescriptor));
    }

    @Override
    public int hashCode() {
        // Fields fold in declaration order with the 17/31 scheme: 31*(31*17 + configHash) +
        // descHash, that is 16337 + 31*configHash + descHash. A null descriptor adds 0, which
        // matches equals.
        int result = 17;
        result = 31 * result + mConfiguration.hashCode();
        result = 31 * result + (mConnectingStateDescriptor == null ? 0 : mConnectingStateDescriptor.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // A null descriptor is printed as the text null by StringBuilder.append.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("MatterSetupViewState{");
        stringBuilder.append("mConfiguration=");
        stringBuilder.append(mConfiguration);
        stringBuilder.append(",mConnectingStateDescriptor=");
        stringBuilder.append(mConnectingStateDescriptor);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
