/*
 * Build types, ordinals 0 to 3: Debug, BlueApp, Production, Enterprise.
 */
package com.ixvetix.core;

public enum BuildType {
    Debug,
    BlueApp,
    Production,
    Enterprise;
}
