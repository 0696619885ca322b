/*
 * Scaling modes for dynamic image sizes; Fit is the only one.
 */
package com.ixvetix.core;

public enum DynamicImageSizeScalingMode {
    Fit;
}
