/*
 * Distinguishes primary from secondary, and TeamingMissionViewModel takes it to pick which asset a
 * call targets.
 */
package com.ixvetix.core;

public enum TeamingAssetType {
    Primary,
    Secondary;
}
