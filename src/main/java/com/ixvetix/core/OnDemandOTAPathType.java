/*
 * Where an on-demand OTA flow starts, with None for no path.
 */
package com.ixvetix.core;

public enum OnDemandOTAPathType {
    None,
    Provisioning,
    Settings;
}
