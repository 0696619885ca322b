/*
 * Immutable state for a legal-content screen: a configuration string and the URL of the content to
 * show.
 */
package com.ixvetix.core;

public final class LegalContentViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final String mContentUrl;

    public LegalContentViewState(
            String configuration,
            String contentUrl) {
        this.mConfiguration = configuration;
        // The URL is stored as a plain String with no parsing or validation.
        this.mContentUrl = contentUrl;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public String getContentUrl() {
        return mContentUrl;
    }

    @Override
    public String toString() {
        return "LegalContentViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mContentUrl=" + mContentUrl
                + "}";
    }
}
