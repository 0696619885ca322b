/*
 * Three ways to show a URL: an in-app web view component, a deep link, or an external browser.
 */
package com.ixvetix.core;

public enum UrlDisplayType {
    WebViewComponent,
    DeepLink,
    ExternalBrowser;
}
