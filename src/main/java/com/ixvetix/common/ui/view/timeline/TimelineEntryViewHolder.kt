/*
 * Binds one timeline row: the factory builds a TimelineEntryView, optionally with its default
 * background, and bind pushes each TimeLineEntryData into it while remembering the last data, so
 * only the parts that changed are redrawn.
 */
package com.ixvetix.common.ui.view.timeline

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal class TimelineEntryViewHolder(timelineEntry: TimelineEntryView) : RecyclerView.ViewHolder(timelineEntry) {

    /**
     * Last bound data; it is null until the first bind, so the first bind sees every field as
     * changed.
     */
    private var cachedData: TimeLineEntryData? = null

    fun bind(data: TimeLineEntryData, withAnimation: Boolean = true) {
        val timelineEntryView = itemView as TimelineEntryView
        val hasConnectorTypeChanged = cachedData?.connectorType != data.connectorType

        if (hasConnectorTypeChanged) {
            timelineEntryView.setConnectorAndNodeIcon(data, withAnimation)
        }

        // The node-only update runs only when the connector is unchanged, because the connector
        // path above already receives the whole data.
        if (cachedData?.node != data.node && !hasConnectorTypeChanged) {
            timelineEntryView.setNodeIcon(data.node, data.entryType, connectorType = data.connectorType)
            timelineEntryView.setBackgroundColorForActiveConnector(data.node, data.connectorType)
        }

        if (cachedData?.titleText != data.titleText) {
            // A null text is shown as an empty string.
            timelineEntryView.setTitle(data.titleText ?: "", data.entryType)
        }

        if (cachedData?.timeText != data.timeText) {
            timelineEntryView.setTimestamp(data.timeText ?: "")
        }

        cachedData = data
    }

    companion object {
        fun using(parent: ViewGroup, isBackgroundSet: Boolean): TimelineEntryViewHolder {
            val view = TimelineEntryView(parent.context)

            if (isBackgroundSet) {
                view.setTimelineEntryViewDefaultBackgroundColor()
            }

            return TimelineEntryViewHolder(view)
        }
    }
}
