/*
 * The two commands HistoryUIService.sendCommand takes as its first argument.
 */
package com.ixvetix.core;

public enum HistoryUIServiceCommand {
    UpdateHistoryData,
    UpdateHistoryDetailsData;
}
