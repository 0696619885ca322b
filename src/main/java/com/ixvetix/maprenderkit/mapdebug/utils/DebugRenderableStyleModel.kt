/*
 * Two fixed styles for the debug factory: Selected for the features under inspection and Context
 * for those around them.
 */
package com.ixvetix.maprenderkit.mapdebug.utils

import com.ixvetix.maprenderkit.styling.ColorSet
import com.ixvetix.maprenderkit.styling.Measure
import com.ixvetix.maprenderkit.styling.Stroke

/**
 * Because the class is sealed, the two objects below are the only styles. Points take fill and
 * measure, lines turn them into a stroke, and polygons use fill and stroke.
 */
sealed class DebugRenderableStyleModel(
    val id: String,
    val fill: ColorSet,
    val measure: Measure,
    val stroke: Stroke? = null
) {
    /**
     * Measure and stroke are larger than Context's, 5.0 and 2.0 screen units against 4.0 and 1.0.
     */
    object Selected: DebugRenderableStyleModel(
        "dev.generic.selected",
        fill = ColorSet("#6CB86A77", "#53C94F77"),
        measure = Measure.Screen(5.0),
        stroke = Stroke(
            color = ColorSet("#186B43CC", "#FFFFFFCC"),
            measure = Measure.Screen(2.0)
        )
    )

    object Context: DebugRenderableStyleModel(
        "dev.generic.context",
        fill = ColorSet("#DEDEDE55", "#58585855"),
        measure = Measure.Screen(4.0),
        stroke = Stroke(
            color = ColorSet("#22222288", "#EEEEEE88"),
            measure = Measure.Screen(1.0)
        )
    )
}
