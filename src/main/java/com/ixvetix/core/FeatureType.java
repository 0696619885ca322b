/*
 * Three named feature constants; ordinals follow declaration order from zero.
 */
package com.ixvetix.core;

public enum FeatureType {
    NativeHomeMonitoring,
    NativeHomeMonitoringCombo,
    ForceOldRenderer;
}
