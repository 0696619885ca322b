/*
 * Maps a GenericTimelineEntry onto TimeLineEntryData by translating its entry, node and connector
 * enums one by one into their timeline counterparts. It then resolves the title through
 * DynamicResourcesUtils when a context is given. Values outside the listed cases fall back to
 * Unknown or None, and Finish maps to End. The Custom node type is the only case that needs the
 * context to build its node and the only one that can throw.
 */
package com.ixvetix.home.extensions

import android.content.Context
import com.ixvetix.common.ui.view.timeline.TimeLineEntryData
import com.ixvetix.common.ui.view.timeline.TimelineConnectorType
import com.ixvetix.common.ui.view.timeline.TimelineEntryType
import com.ixvetix.common.ui.view.timeline.TimelineNode
import com.ixvetix.core.GenericTimelineConnectorType
import com.ixvetix.core.GenericTimelineEntry
import com.ixvetix.core.GenericTimelineEntryType
import com.ixvetix.core.GenericTimelineNodeType
import com.ixvetix.core.ResourceType
import com.ixvetix.core.platform.resources.DynamicResourcesUtils

/** Convert platform agnostic generic time line entry into time line entry data. */
fun GenericTimelineEntry.toPlatformData(context: Context?): TimeLineEntryData {
    val timelineEntryType = when (entryType) {
        GenericTimelineEntryType.Primary -> TimelineEntryType.Primary
        GenericTimelineEntryType.Secondary -> TimelineEntryType.Secondary
        GenericTimelineEntryType.Start -> TimelineEntryType.Start
        GenericTimelineEntryType.Finish -> TimelineEntryType.End
        GenericTimelineEntryType.Tertiary -> TimelineEntryType.Tertiary
        else -> TimelineEntryType.Unknown
    }
    val timelineEntryNodeType = when (nodeType) {
        GenericTimelineNodeType.Upcoming -> TimelineNode.Upcoming
        GenericTimelineNodeType.Complete -> TimelineNode.Complete
        GenericTimelineNodeType.Error -> TimelineNode.Error
        GenericTimelineNodeType.InProgress -> TimelineNode.InProgress
        GenericTimelineNodeType.Custom -> {
            // A null descriptor type becomes Unknown, which the following when rejects with
            // IllegalArgumentException, as it does any type other than Image or Animation.
            val resourceType = customNodeTypeDescriptor.type ?: ResourceType.Unknown

            // Fetch resource id, -1 when no context is available
            val resource = when (resourceType) {
                ResourceType.Image -> context?.run { imageResource(customNodeTypeDescriptor.id) } ?: -1
                ResourceType.Animation -> context?.run { rawResource(customNodeTypeDescriptor.id) } ?: -1
                else -> throw IllegalArgumentException("The custom node type in resource descriptor is not supported.")
            }

            // The two checks report different messages. An id of 0 fails the first check. The -1
            // set above when context is null fails the second, so a null context with an Image
            // descriptor ends in IllegalArgumentException here.
            require (resource != 0) { "Customized generic timeline node must have initialized existing resource identifier!" }
            require (resource != -1) { "Customized generic timeline node must have initialized resource identifier!" }

            // Assign resource and return value
            when (resourceType) {
                // Only Image or Animation can reach this point, because every other type already
                // threw, so the else branch always builds an animation node.
                ResourceType.Image -> TimelineNode.CustomImage(resource)
                else -> TimelineNode.CustomAnimation(resource)
            }
        }
        else -> TimelineNode.Unknown
    }
    val timelineEntryConnectorType = when (connectorType) {
        GenericTimelineConnectorType.Active -> TimelineConnectorType.Active
        GenericTimelineConnectorType.Inactive -> TimelineConnectorType.Inactive
        else -> TimelineConnectorType.None
    }

    // Assign values
    val resolvedTitle = if (context != null) DynamicResourcesUtils.getString(context, title) else title
    // Arguments are positional, so their order must follow the TimeLineEntryData constructor.
    // Without a context the title is passed on unresolved.
    return TimeLineEntryData(
        uid,
        timelineEntryType,
        timelineEntryNodeType,
        timelineEntryConnectorType,
        resolvedTitle,
        timeText
    )
}
