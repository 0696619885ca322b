/*
 * Lists the analytics backends a handler can be registered for; Mixpanel is the only one.
 */
package com.ixvetix.core;

public enum AnalyticsType {
    Mixpanel;
}
