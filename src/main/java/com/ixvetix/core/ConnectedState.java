/*
 * Three-valued connection state, with Unknown beside True and False.
 */
package com.ixvetix.core;

public enum ConnectedState {
    True,
    False,
    Unknown;
}
