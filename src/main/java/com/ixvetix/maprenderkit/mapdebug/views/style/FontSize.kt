/*
 * Three text sizes in scale-independent pixels, each constant carrying its size.
 */
package com.ixvetix.maprenderkit.mapdebug.views.style

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

enum class FontSize(val size: TextUnit) {
    Large(20.sp),
    Medium(18.sp),
    Small(16.sp)
}
