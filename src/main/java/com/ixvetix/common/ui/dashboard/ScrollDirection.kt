/*
 * Names the vertical direction passed to DashboardStateListener.onContentScrolled when content
 * scrolls.
 */
package com.ixvetix.common.ui.dashboard

enum class ScrollDirection {
    UP,
    DOWN
}
