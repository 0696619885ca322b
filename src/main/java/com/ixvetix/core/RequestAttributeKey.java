/*
 * Lists request attribute keys; HttpRequestMethod is its only constant.
 */
package com.ixvetix.core;

public enum RequestAttributeKey {
    HttpRequestMethod;
}
