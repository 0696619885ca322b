/*
 * Three connection states, Error, Connecting and Connected, in that ordinal order.
 */
package com.ixvetix.core;

public enum NetworkState {
    Error,
    Connecting,
    Connected;
}
