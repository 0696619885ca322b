/*
 * Two-value enum, RobotHealth and ProductFeed, naming where the detail page opened.
 */
package com.ixvetix.core;

public enum ProductDetailPageFrom {
    RobotHealth,
    ProductFeed;
}
