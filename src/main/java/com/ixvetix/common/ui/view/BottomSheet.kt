package com.ixvetix.common.ui.view

/**
 * currentState is an Int whose values implementations define; state changes reach the registered
 * listener.
 */
interface BottomSheet {
    fun getCurrentState(): Int

    /** @return the current height of the view */
    fun currentHeight(): Int

    /** @return the expanded height of the view */
    fun expandedHeight(): Int

    /** Expand the view to its desired maximum height */
    fun expand()

    /** Collapse the view to its desired minimum height */
    fun collapse()

    /** Add state changes callback */
    fun setStateChangeListener(listener: BottomSheetStateChangeListener)

    /** @return the collapsed height of the view */
    fun collapsedHeight(): Int
}
