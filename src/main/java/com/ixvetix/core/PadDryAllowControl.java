package com.ixvetix.core;

/**
 * Provides the control of the pad dry mode.
 *
*/
public enum PadDryAllowControl {
    /**
     * Robot should have pad dry mode disabled.
     */
    DisabledPadDry,
    /**
     * Robot should have pad dry mode enabled.
     */
    EnabledPadDry;
}
