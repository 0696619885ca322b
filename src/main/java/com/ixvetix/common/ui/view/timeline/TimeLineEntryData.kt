/*
 * Holds one timeline entry: its id, kind, node, connector, and optional title and time texts.
 */
package com.ixvetix.common.ui.view.timeline

/**
 * Only connectorType is a var, so it can be reassigned after the entry is built.
 */
data class TimeLineEntryData(
    val uid: String,
    val entryType: TimelineEntryType = TimelineEntryType.Primary,
    val node: TimelineNode,
    var connectorType: TimelineConnectorType = TimelineConnectorType.None,
    val titleText: String? = null,
    val timeText: String? = null
)
