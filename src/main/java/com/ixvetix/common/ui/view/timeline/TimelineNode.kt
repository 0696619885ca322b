/*
 * Describes the state of a timeline node and resolves it to an icon resource. Fixed states map
 * through the entry type, and Upcoming also uses the connector type, while the custom variants
 * carry their own resource id.
 */
package com.ixvetix.common.ui.view.timeline

import androidx.annotation.DrawableRes
import com.ixvetix.common.ui.R

sealed class TimelineNode {

    object Unknown: TimelineNode()

    object Complete: TimelineNode()
    object Upcoming: TimelineNode()
    object InProgress: TimelineNode()
    object Error: TimelineNode()

    /**
     * Both custom variants default to UNKNOWN_RESOURCE_ID when no icon is given, and
     * getResourceIconId returns their id unchanged.
     */
    class CustomImage(val iconId: Int = UNKNOWN_RESOURCE_ID): TimelineNode()
    class CustomAnimation(val iconId: Int = UNKNOWN_RESOURCE_ID): TimelineNode()


    /**
     * Returns a drawable id, or a raw resource id for Error and for a Primary InProgress node. An
     * Unknown node or an Unknown entry type gives UNKNOWN_RESOURCE_ID.
     */
    @DrawableRes
    fun getResourceIconId(entryType: TimelineEntryType, connectorType: TimelineConnectorType): Int {
        return when (this) {
            is Complete -> {
                when (entryType) {
                    // Complete and InProgress share the active event icon for every entry type
                    // except Primary and Unknown.
                    TimelineEntryType.Start,
                    TimelineEntryType.Secondary,
                    TimelineEntryType.End,
                    TimelineEntryType.Tertiary -> R.drawable.timeline_node_event_active
                    TimelineEntryType.Primary -> R.drawable.timeline_node_complete
                    TimelineEntryType.Unknown -> UNKNOWN_RESOURCE_ID
                }
            }
            is Error -> R.raw.timeline_node_error_la
            is InProgress -> {
                when (entryType) {
                    TimelineEntryType.Start,
                    TimelineEntryType.Secondary,
                    TimelineEntryType.End,
                    TimelineEntryType.Tertiary -> R.drawable.timeline_node_event_active
                    TimelineEntryType.Primary -> R.raw.timeline_node_inprogress_la
                    TimelineEntryType.Unknown -> UNKNOWN_RESOURCE_ID
                }
            }
            is Upcoming -> {
                when (entryType) {
                    TimelineEntryType.Start -> R.drawable.timeline_node_start_upcoming
                    TimelineEntryType.Secondary -> {
                        // A Secondary upcoming entry gets the finish icon only when its connector
                        // is Inactive. For example, Upcoming with Secondary and Active resolves to
                        // timeline_node_event_inactive.
                        if (connectorType == TimelineConnectorType.Inactive) R.drawable.timeline_node_finish_upcoming
                        else R.drawable.timeline_node_event_inactive
                    }
                    TimelineEntryType.End -> R.drawable.timeline_node_finish_upcoming
                    TimelineEntryType.Primary,
                    TimelineEntryType.Tertiary -> R.drawable.timeline_node_upcoming
                    TimelineEntryType.Unknown -> UNKNOWN_RESOURCE_ID
                }
            }
            is CustomImage -> iconId
            is CustomAnimation -> iconId
            is Unknown -> UNKNOWN_RESOURCE_ID
        }
    }

}
