/*
 * Result callback for link resolution: onFailure gets the original URL and an error, and onSuccess
 * gets the resolved URL.
 */
package com.ixvetix.core;

public interface DynamicLinksCallback {
    void onFailure(String originalUrl, String error);
    void onSuccess(String resolvedUrl);
}
