package com.ixvetix.common.ui.bridge

import android.view.View

/**
 * Controller used to modify the view.
 */
interface HeaderNavigationController {

    /**
     * The position on screen where the supplied controller should be placed.
     */
    enum class Position { PINNED_START, PINNED_END, FLOATING_START, FLOATING_END, INNER_START, INNER_END }

    /**
     * Invoked when the controller has been placed in its supplied [position].
     */
    fun onControllerAttached(controller: View, position: Position)

}
