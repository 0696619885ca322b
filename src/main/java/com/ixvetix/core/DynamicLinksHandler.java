/*
 * Abstract link operations: two deep-link lookups that report through a DynamicLinksCallback and
 * also return a boolean, a URL check, and opening URLs.
 */
package com.ixvetix.core;

public abstract class DynamicLinksHandler {
    public abstract boolean getDeepLinkURL(DynamicLinksCallback callback, String url);

    public abstract boolean getDeepLinkURLForCustomURL(DynamicLinksCallback callback, String url);

    public abstract boolean isDynamicURLForFireBase(String url);

    public abstract void openURL(String url, String secondUrl);
}
