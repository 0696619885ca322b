/*
 * Lists the connector states that a TimeLineEntryData can carry; entries use None unless another
 * state is given.
 */
package com.ixvetix.common.ui.view.timeline

enum class TimelineConnectorType {
    Active,
    Inactive,
    None
}
