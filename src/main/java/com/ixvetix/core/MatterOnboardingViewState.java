package com.ixvetix.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Represents the internal state of a MatterOnboardingViewModel. */
public final class MatterOnboardingViewState {

    /** The current configuration of the state could be one of the following.
     General configurations provided for:
     1. INITIAL_CONFIGURATION: a representation of the state when it's not loading or ready
     2. LOADING_CONFIGURATION: a representation of the state when it's loading
     3. READY_CONFIGURATION: a representation of the state when it's ready
     4. UNREADY_CONFIGURATION: a representation of the state when it's not ready
     5. Any configuration name that communicates with the coordinator
     */
    public static final String INITIAL_CONFIGURATION = "Initial";
    public static final String LOADING_CONFIGURATION = "Loading";
    public static final String READY_CONFIGURATION = "Ready";
    /**
     * Unlike the connected-assets state, this state also has an Unready configuration.
     */
    public static final String UNREADY_CONFIGURATION = "Unready";

    /** The current configuration of the state. */
    @NonNull
    final String mConfiguration;

    /** Header text of the current state */
    @NonNull
    final String mHeaderText;

    /** Information text of the current state */
    @NonNull
    final String mInfoText;

    /** Action button descriptor of the current state */
    @Nullable
    final ButtonDescriptor mActionButton;


    public MatterOnboardingViewState(
            @NonNull String configuration,
            @NonNull String headerText,
            @NonNull String infoText,
            @Nullable ButtonDescriptor actionButton) {
        mConfiguration = configuration;
        mHeaderText = headerText;
        mInfoText = infoText;
        mActionButton = actionButton;
    }

    @NonNull
    public String getConfiguration() { return mConfiguration; }

    @NonNull
    public String getHeaderText() { return mHeaderText; }

    @NonNull
    public String getInfoText() { return mInfoText; }

    @Nullable
    public ButtonDescriptor getActionButton() { return mActionButton; }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MatterOnboardingViewState)) return false;

        MatterOnboardingViewState other = (MatterOnboardingViewState) obj;

        // A null action button equals only another null one. The three strings must all be equal.
        return this.mConfiguration.equals(other.mConfiguration) &&
            this.mHeaderText.equals(other.mHeaderText) &&
            this.mInfoText.equals(other.mInfoText) &&
            ((this.mActionButton == null && other.mActionButton == null) || (this.mActionButton != null && this.mActionButton.equals(other.mActionButton)));
    }

    @Override
    public int hashCode() {
        // A null button counts as 0, which keeps this in line with equals. With every field hash 0
        // the result is 17*31^4 = 15699857.
        int __result = 17;
        __result = 31 * __result + mConfiguration.hashCode();
        __result = 31 * __result + mHeaderText.hashCode();
        __result = 31 * __result + mInfoText.hashCode();
        __result = 31 * __result + ((mActionButton == null) ? 0 : mActionButton.hashCode());
        return __result;
    }

    @Override
    public String toString() {
        return "MatterOnboardingViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mHeaderText=" + mHeaderText
                + ",mInfoText=" + mInfoText
                + ",mActionButton=" + mActionButton
                + "}";
    }
}
