/*
 * Two connection states, with ConnectedLocally first, so its ordinal() is 0.
 */
package com.ixvetix.core;

public enum CurrentConnectionState {
    ConnectedLocally,
    ConnectedRemotely;
}
