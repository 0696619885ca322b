/*
 * Commands for AssetNetworkUIService.sendCommand; a single value.
 */
package com.ixvetix.core;

public enum AssetNetworkUIServiceCommand {
    FetchWiFiLogs;
}
