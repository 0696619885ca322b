package com.ixvetix.common.ui.dashboard

import androidx.core.widget.NestedScrollView

/**
 * Callbacks a Dashboard sends to whatever is set as its stateListener.
 */
interface DashboardStateListener {
    /**
     * The number of items in the content view that can be scrolled.
     */
    fun onReadyToAddItems(itemCount: Int)

    /**
     * The content view has been scrolled.
     */
    fun onContentScrolled(contentView: NestedScrollView, yOffset: Int, direction: ScrollDirection)

    /**
     * Called as soon as an item has been added to the content view.
     */
    fun onItemAdded(itemId: String)
}
