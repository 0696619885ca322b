/*
 * Four constants, no fields or methods; ordinals 0 to 3 in declaration order.
 */
package com.ixvetix.core;

public enum MissionServiceState {
    ChannelSuffix,
    Charging,
    DockInfo,
    LogStreamData;
}
