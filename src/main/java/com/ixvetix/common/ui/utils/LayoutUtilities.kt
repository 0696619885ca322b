package com.ixvetix.common.ui.utils

import android.content.Context
import android.view.View

class LayoutUtilities {
    companion object {
        /**
         * Used for supporting RTL layouts. It returns the same or the inverted index depending
         * on the device being in the RTL layout mode or not
         * @param context The android context used for resources
         * @param size Size of the array or list/collection that will be used to get the item
         * @param index The index to adjust
         */
        @JvmStatic
        fun getDirectionAdjustedIndex(context: Context?, size: Int, index: Int): Int {
            // Index returned unchanged when context is null or the index is out of range.
            var outIndex = index
            context?.let {
                // Any direction other than LTR is mirrored; e.g. size 5, index 1 gives 3.
                if (index in 0 until size &&
                    (context.resources.configuration.layoutDirection != View.LAYOUT_DIRECTION_LTR)
                ) {
                    outIndex = size - index - 1
                }
            }
            return outIndex
        }
    }
}
