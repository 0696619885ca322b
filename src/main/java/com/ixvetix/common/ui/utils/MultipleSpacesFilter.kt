package com.ixvetix.common.ui.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * Input filter that filters out space characters for the first space and then repeating spaces.
 * The following space characters are filtered out of the user input:
 * Consecutive space characters
 * A space at the beginning of the input
 */
class MultipleSpacesFilter : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Returning null keeps the inserted text, and returning an empty string drops it. Only a
        // source equal to a single space is checked.
        when(source) {
            " " -> {
                // Don't insert a space as the first character
                if (dstart == 0) return ""
                // Don't insert a space next to a space
                val isPrecededBySpace = dstart > 0 && dest[dstart - 1] == ' '
                // Blocks a space typed right before an existing space as well as right after one.
                if ((dstart < dest.length && dest[dstart] == ' ') ||
                    (isPrecededBySpace)
                ) return ""
            }
        }
        return null
    }
}
