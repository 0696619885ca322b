/*
 * Names the kinds of change listed by getStateChangelist; only one exists.
 */
package com.ixvetix.core;

public enum SmartHomeUIServiceState {
    IntegrationsSupportedChanged;
}
