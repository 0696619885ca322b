package com.ixvetix.common.ui.view

/**
 * Told the visible height of a [BottomSheet] as it moves.
 */
interface BottomSheetStateChangeListener {
    fun onHeightChanged(height: Int)
}
