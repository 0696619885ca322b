/*
 * Pairs a title with a URL string. Both are stored as given and read back through getters, and
 * nothing here validates or parses the URL.
 */
package com.ixvetix.core;

public final class WebNavigationDescriptor {
    /*package*/ final String mTitle;
    /*package*/ final String mUrl;

    public WebNavigationDescriptor(
            String title,
            String url) {
        this.mTitle = title;
        this.mUrl = url;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public String toString() {
        return "WebNavigationDescriptor{"
                + "mTitle=" + mTitle
                + ",mUrl=" + mUrl
                + "}";
    }
}
