/*
 * Banner styles, with Normal as the sole constant at ordinal 0.
 */
package com.ixvetix.core;

public enum BannerStyle {
    Normal;
}
