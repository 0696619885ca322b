/*
 * Three playback modes, compared by identity and printed by name, e.g. Loop.
 */
package com.ixvetix.core;

public enum PlaybackType {
    Loop,
    Once,
    None;
}
