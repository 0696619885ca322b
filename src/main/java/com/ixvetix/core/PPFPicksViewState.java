package com.ixvetix.core;

import java.util.ArrayList;

/**
 * This is the complete state for a view, which is used in order to populate and manage the screen interactions and manage the screen availability.
 *
*/
public final class PPFPicksViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final ArrayList<PPFPickItem> mPicks;
    /*package*/ final String mPicksTitleText;
    /*package*/ final String mPicksDescriptionText;

    /**
     * The picks list is stored by reference, not copied. The configuration, the picks and both
     * texts must be non-null, since equals and hashCode call methods on them.
     */
    public PPFPicksViewState(
            String configuration,
            ArrayList<PPFPickItem> picks,
            String picksTitleText,
            String picksDescriptionText) {
        this.mConfiguration = configuration;
        this.mPicks = picks;
        this.mPicksTitleText = picksTitleText;
        this.mPicksDescriptionText = picksDescriptionText;
    }

    /**
     * Get a string identifying the current active configuration from the list of possible configurations:
     * Ready
     * Loading (the data is being loaded from the domain)
     * Error (if loading data has failed)
     */
    public String getConfiguration() {
        // Compare the result with the READY, LOADING and ERROR constants below using equals. The
        // match is case-sensitive.
        return mConfiguration;
    }

    /**
     * Get a list of picks to show
     */
    public ArrayList<PPFPickItem> getPicks() {
        return mPicks;
    }

    /**
     * Get a localized version of the picks title text
     */
    public String getPicksTitleText() {
        return mPicksTitleText;
    }

    /**
     * Get a localized version of the picks description text
     */
    public String getPicksDescriptionText() {
        return mPicksDescriptionText;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PPFPicksViewState)) {
            return false;
        }
        PPFPicksViewState o = (PPFPicksViewState)other;
        // List equality follows element order and PPFPickItem.equals, so an empty picks list
        // equals only another empty list.
        return this.mConfiguration.equals(o.mConfiguration) && 
                this.mPicks.equals(o.mPicks) && 
                this.mPicksTitleText.equals(o.mPicksTitleText) && 
                this.mPicksDescriptionText.equals(o.mPicksDescriptionText);
    }

    @Override
    public int hashCode() {
        int __result = 17;
        __result = 31 * __result + this.mConfiguration.hashCode();
        __result = 31 * __result + this.mPicks.hashCode();
        __result = 31 * __result + this.mPicksTitleText.hashCode();
        __result = 31 * __result + this.mPicksDescriptionText.hashCode();
        return __result;
    }

    @Override
    public String toString() {
        return "PPFPicksViewState{" +
                "mConfiguration=" + this.mConfiguration + "," +
                "mPicks=" + this.mPicks + "," +
                "mPicksTitleText=" + this.mPicksTitleText + "," +
                "mPicksDescriptionText=" + this.mPicksDescriptionText + "}";
    }

    /**
     * These are exact-text values. Error has the same text as
     * PPFMainViewState.ERROR_CONFIGURATION, but it is a separate constant.
     */
    public static final String READY_CONFIGURATION = "Ready";

    public static final String LOADING_CONFIGURATION = "Loading";

    public static final String ERROR_CONFIGURATION = "Error";
}
