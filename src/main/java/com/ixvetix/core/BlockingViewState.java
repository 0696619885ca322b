/*
 * Holds a configuration string, an email string and a BlockingViewStrings set in final fields,
 * each stored exactly as the constructor received it.
 */
package com.ixvetix.core;

public final class BlockingViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final String mEmail;
    /*package*/ final BlockingViewStrings mStrings;

    public BlockingViewState(
            String configuration,
            String email,
            BlockingViewStrings strings) {
        this.mConfiguration = configuration;
        this.mEmail = email;
        this.mStrings = strings;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public String getEmail() {
        return mEmail;
    }

    public BlockingViewStrings getStrings() {
        return mStrings;
    }

    /**
     * For example, configuration "c", email "e" and null strings print as
     * "BlockingViewState{mConfiguration=c,mEmail=e,mStrings=null}".
     */
    @Override
    public String toString() {
        return "BlockingViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mEmail=" + mEmail
                + ",mStrings=" + mStrings
                + "}";
    }
}
