/*
 * Immutable state for the tidy-up summary screen, and the return type of
 * TidyUpSummaryViewModel.currentState. It nests three levels: a list of TidyUpSummarySection, each
 * with a title and a list of TidyUpSectionEntry, each pairing an image id with a
 * TidyUpSelectionState. Alongside these sit a flag for the start button, a configuration string
 * and a LocalizedStringDescriptor prompt.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class TidyUpSummaryViewState {
    /*package*/ final boolean mIsStartTidyUpButtonEnabled;
    /*package*/ final String mConfiguration;
    /*package*/ final ArrayList<TidyUpSummarySection> mObstacleSections;
    /*package*/ final LocalizedStringDescriptor mActionPrompt;

    public TidyUpSummaryViewState(
            boolean isStartTidyUpButtonEnabled,
            String configuration,
            ArrayList<TidyUpSummarySection> obstacleSections,
            LocalizedStringDescriptor actionPrompt) {
        this.mIsStartTidyUpButtonEnabled = isStartTidyUpButtonEnabled;
        this.mConfiguration = configuration;
        this.mObstacleSections = obstacleSections;
        this.mActionPrompt = actionPrompt;
    }

    public boolean isStartTidyUpButtonEnabled() {
        return mIsStartTidyUpButtonEnabled;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    /**
     * This returns the constructor's own list reference. An empty list makes toString print
     * mObstacleSections=[].
     */
    public ArrayList<TidyUpSummarySection> getObstacleSections() {
        return mObstacleSections;
    }

    public LocalizedStringDescriptor getActionPrompt() {
        return mActionPrompt;
    }

    @Override
    public String toString() {
        return "TidyUpSummaryViewState{"
                + "mIsStartTidyUpButtonEnabled=" + mIsStartTidyUpButtonEnabled
                + ",mConfiguration=" + mConfiguration
                + ",mObstacleSections=" + mObstacleSections
                + ",mActionPrompt=" + mActionPrompt
                + "}";
    }
}
