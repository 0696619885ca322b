/*
 * Version selector with a single constant, V1, whose ordinal is 0.
 */
package com.ixvetix.core;

public enum ContentStackURLVersion {
    V1;
}
