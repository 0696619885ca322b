package com.ixvetix.common.ui.v2.components.media

// Bit flags; combine them with `or`.
object ImageStyle {
    /**
     * Zero sets no flag; each new style needs its own unused bit.
     */
    const val None = 0b0000000000000000
    const val Padded = 0b0000000000000001
    const val RoundedCorners = 0b0000000000000010
}
