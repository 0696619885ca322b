/*
 * Pairs a configuration string with the info screen it describes; both are required, because
 * equals and hashCode dereference them without null checks.
 */
package com.ixvetix.core;

public final class GenericInfoScreenViewState {
    final String mConfiguration;
    final GenericInfoScreen mInfoScreen;

    /**
     * Possible configuration values; the constructor does not restrict mConfiguration to them.
     */
    public static final String LOADING_CONFIGURATION = "Loading";
    public static final String READY_CONFIGURATION = "Ready";
    public static final String DIALOG_CONFIGURATION = "ShowDialog";

    public GenericInfoScreenViewState (
        String configuration,
        GenericInfoScreen infoScreen)
    {
        this.mConfiguration = configuration;
        this.mInfoScreen = infoScreen;
    }
    public String getConfiguration() {
        return mConfiguration;
    }

    public GenericInfoScreen getInfoScreen() {
        return mInfoScreen;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GenericInfoScreenViewState)) {
          return false;
        }

        GenericInfoScreenViewState other = (GenericInfoScreenViewState) obj;

        // Equal only when the configuration strings match and the two info screens are equal by
        // GenericInfoScreen.equals.
        return mConfiguration.equals(other.mConfiguration) &&
            mInfoScreen.equals(other.mInfoScreen);
    }

    @Override
    public int hashCode() {
        // Seed 527, then multiply by 31 and add the configuration hash, then multiply by 31 again
        // and add the screen hash.
        int hashCode = 527;

        hashCode = (hashCode*31) + mConfiguration.hashCode();
        hashCode = (hashCode*31) + mInfoScreen.hashCode();
        return hashCode;
    }

    @Override
    public String toString() {
        return "GenericInfoScreenViewState{" +
            "mConfiguration=" + mConfiguration + "," +
            "mInfoScreen=" + mInfoScreen +
        "}";
    }
}
