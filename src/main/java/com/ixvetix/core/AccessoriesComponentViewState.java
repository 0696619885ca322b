/*
 * Holds a snapshot of the accessories card: a configuration string (Loading, Ready or Error by its
 * constants), the accessories data and a localized title.
 */
package com.ixvetix.core;

public final class AccessoriesComponentViewState {
    /*package*/ final String mConfiguration;

    public static final String LOADING_CONFIGURATION = "Loading";

    public static final String READY_CONFIGURATION = "Ready";

    public static final String ERROR_CONFIGURATION = "Error";

    /*package*/ final AccessoriesData mAccessories;

    /*package*/ final LocalizedStringDescriptor mTitle;

    public AccessoriesComponentViewState(
            String configuration,
            AccessoriesData accessories,
            LocalizedStringDescriptor title
    ) {
        this.mConfiguration = configuration;
        this.mAccessories = accessories;
        this.mTitle = title;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public AccessoriesData getAccessories() {
        return mAccessories;
    }

    public LocalizedStringDescriptor getTitle() {
        return mTitle;
    }

    /**
     * Only toString is overridden. Without equals or hashCode, two states with the same fields
     * compare unequal unless they are the same object.
     */
    @Override
    public String toString() {
        return "AccessoriesComponentViewState{"
                + "mConfiguration=" + mConfiguration + ","
                + "mAccessories=" + mAccessories + ","
                + "mTitle=" + mTitle
                + "}";
    }
}
