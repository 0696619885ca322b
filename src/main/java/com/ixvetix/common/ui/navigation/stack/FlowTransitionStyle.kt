/*
 * Transition styles for starting a flow; the flow root plays SLIDE_IN_WITH_SCALE itself.
 */
package com.ixvetix.common.ui.navigation.stack

enum class FlowTransitionStyle {
    SLIDE_IN,
    SLIDE_IN_RIGHT,
    FADE_IN,
    SLIDE_IN_WITH_SCALE,
    SLIDE_UP
}
