/*
 * Lists four modes: enabled for all features, enabled for docks only, disabled, and Unknown.
 */
package com.ixvetix.core;

public enum OdoaMode {
    EnabledForAllFeatures,

    EnabledForDocksOnly,

    Disabled,

    Unknown
}
