package com.ixvetix.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

/** Represents the internal state of a MatterConnectedAssetsViewModel. */
public final class MatterConnectedAssetsViewState {

    /** The current configuration of the state.
     General configurations provided for:
     1. INITIAL_CONFIGURATION: a representation of the state when it's not loading or ready
     2. LOADING_CONFIGURATION: a representation of the state when it's loading
     3. READY_CONFIGURATION: a representation of the state when it's ready
     4. Any configuration name that communicates with the coordinator
     */
    public static final String INITIAL_CONFIGURATION = "Initial";
    public static final String LOADING_CONFIGURATION = "Loading";
    public static final String READY_CONFIGURATION = "Ready";

    /** The current configuration of the state. */
    @NonNull
    final String mConfiguration;

    /** Header descriptor of the current state */
    @Nullable
    final LocalizedStringDescriptor mHeaderDescriptor;

    /** Information descriptor of the current state */
    @NonNull
    final LocalizedStringDescriptor mInfoDescriptor;

    /** The array of sections that can be displayed for the current state */
    @NonNull
    final ArrayList<MatterConnectedAssetSection> mAssetSections;


    /**
     * Arguments are stored as given. The section list is kept by reference, so changing it later
     * also changes equals, hashCode and toString of this state.
     */
    public MatterConnectedAssetsViewState(
            @NonNull String configuration,
            @Nullable LocalizedStringDescriptor headerDescriptor,
            @NonNull LocalizedStringDescriptor infoDescriptor,
            @NonNull ArrayList<MatterConnectedAssetSection> assetSections) {
        mConfiguration = configuration;
        mHeaderDescriptor = headerDescriptor;
        mInfoDescriptor = infoDescriptor;
        mAssetSections = assetSections;
    }

    @NonNull
    public String getConfiguration() { return mConfiguration; }

    @Nullable
    public LocalizedStringDescriptor getHeaderDescriptor() { return mHeaderDescriptor; }

    @NonNull
    public LocalizedStringDescriptor getInfoDescriptor() { return mInfoDescriptor; }

    @NonNull
    public ArrayList<MatterConnectedAssetSection> getAssetSections() { return mAssetSections; }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MatterConnectedAssetsViewState)) return false;

        MatterConnectedAssetsViewState other = (MatterConnectedAssetsViewState) obj;

        // A null header equals only another null header. The section lists must match element by
        // element, in the same order.
        return this.mConfiguration.equals(other.mConfiguration) &&
            ((this.mHeaderDescriptor == null && other.mHeaderDescriptor == null) || (this.mHeaderDescriptor != null && this.mHeaderDescriptor.equals(other.mHeaderDescriptor))) &&
            this.mInfoDescriptor.equals(other.mInfoDescriptor) &&
            this.mAssetSections.equals(other.mAssetSections);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, with a null header counted as 0, so equal states hash
        // alike. With every field hash 0 the result is 17*31^4 = 15699857.
        int __result = 17;
        __result = 31 * __result + mConfiguration.hashCode();
        __result = 31 * __result + ((mHeaderDescriptor == null) ? 0 : mHeaderDescriptor.hashCode());
        __result = 31 * __result + mInfoDescriptor.hashCode();
        __result = 31 * __result + mAssetSections.hashCode();
        return __result;
    }

    @Override
    public String toString() {
        return "MatterConnectedAssetsViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mHeaderDescriptor=" + mHeaderDescriptor
                + ",mInfoDescriptor=" + mInfoDescriptor
                + ",mAssetSections=" + mAssetSections
                + "}";
    }
}
