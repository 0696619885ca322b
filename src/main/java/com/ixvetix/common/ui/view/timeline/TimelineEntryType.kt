/*
 * Lists the entry kinds; TimeLineEntryData uses Primary when no kind is given.
 */
package com.ixvetix.common.ui.view.timeline

enum class TimelineEntryType {
    Primary,
    Secondary,
    Start,
    End,
    Tertiary,
    Unknown
}
