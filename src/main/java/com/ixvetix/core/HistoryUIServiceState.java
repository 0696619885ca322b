/*
 * The kinds of history data a change can concern, as listed by
 * HistoryUIServiceData.getStateChangelist.
 */
package com.ixvetix.core;

public enum HistoryUIServiceState {
    MissionDetailedHistoryData,
    MissionHistoryData,
    AccumulatedData,
    DockEvacuationData;
}
