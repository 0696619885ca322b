/*
 * Immutable snapshot for the email-change screen: the ChangeEmailStrings source for its text plus
 * a configuration string. It is returned by ChangeEmailViewModel.currentState.
 */
package com.ixvetix.core;

public final class ChangeEmailViewState {
    /*package*/ final ChangeEmailStrings mStrings;
    /*package*/ final String mConfiguration;

    public ChangeEmailViewState(
            ChangeEmailStrings strings,
            String configuration) {
        // Stores the strings object by reference, so its getters still reach native code each time
        // they are read.
        this.mStrings = strings;
        this.mConfiguration = configuration;
    }

    public ChangeEmailStrings getStrings() {
        return mStrings;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    @Override
    public String toString() {
        return "ChangeEmailViewState{"
                + "mStrings=" + mStrings
                + ",mConfiguration=" + mConfiguration
                + "}";
    }
}
