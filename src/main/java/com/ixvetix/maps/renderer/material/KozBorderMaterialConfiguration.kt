/*
 * Supplies the koz_border shader resource, a color fragment parameter and per-vertex UV
 * coordinates for an eight-vertex border. setVertexParameters maps vertex indices 0 to 7 to fixed
 * U values and puts the scaled line width in V. The Builder collects color and width before build.
 */
package com.ixvetix.maps.renderer.material

import com.google.ar.sceneform.rendering.Color
import com.google.ar.sceneform.rendering.Material
import com.google.ar.sceneform.rendering.Vertex
import com.ixvetix.maps.ui.R

class KozBorderMaterialConfiguration(
    val color: Color,
    val lineWidth: Float
): MaterialConfiguration {
    /**
     * Each point type has its own U value in steps of 0.1, so every one of the eight vertices gets
     * a distinct U, and the index mapping below follows this declaration order.
     */
    private enum class KozPointType(var floatValue: Float) {
        LOWER_LEFT_INNER(.1f),
        LOWER_LEFT_OUTER(.2f),
        LOWER_RIGHT_INNER(.3f),
        LOWER_RIGHT_OUTER(.4f),
        UPPER_RIGHT_INNER(.5f),
        UPPER_RIGHT_OUTER(.6f),
        UPPER_LEFT_INNER(.7f),
        UPPER_LEFT_OUTER(.8f)
    }

    override val resourceId: Int
        get() = R.raw.koz_border

    override fun updateFragmentParameters(material: Material) {
        material.updateMaterialColor("color", color)
    }

    override fun setVertexParameters(builder: Vertex.Builder, index: Int): Vertex.Builder {
        // Any index outside 0..7 throws IllegalStateException, so the point list given to the
        // renderer must have at most eight entries.
        val kozPoint = when (index) {
            0 -> KozPointType.LOWER_LEFT_INNER
            1 -> KozPointType.LOWER_LEFT_OUTER
            2 -> KozPointType.LOWER_RIGHT_INNER
            3 -> KozPointType.LOWER_RIGHT_OUTER
            4 -> KozPointType.UPPER_RIGHT_INNER
            5 -> KozPointType.UPPER_RIGHT_OUTER
            6 -> KozPointType.UPPER_LEFT_INNER
            7 -> KozPointType.UPPER_LEFT_OUTER
            else -> throw IllegalStateException("Unexpected index, did KOZ requirements change?")
        }
        // V holds lineWidth divided by 100 and is the same on every vertex; for example, a
        // lineWidth of 5 gives V = 0.05, while U changes with the index.
        return builder.setUvCoordinate(Vertex.UvCoordinate(kozPoint.floatValue, lineWidth / 100f))
    }

    class Builder {
        var color: Color? = null
        var lineWidth: Float? = null
        /**
         * build throws IllegalArgumentException through requireNotNull if either field is still
         * null, so call readyToBuild first.
         */
        fun readyToBuild(): Boolean = color != null && lineWidth != null
        fun build(): KozBorderMaterialConfiguration =
            KozBorderMaterialConfiguration(requireNotNull(color), requireNotNull(lineWidth))
    }
}
