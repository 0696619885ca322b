/*
 * Holds the door-dash settings and turns them into shader inputs. These are fragment parameters
 * for the door's line, start point, color and dash period, plus per-vertex UV and color values for
 * the four quad corners. The direction from fromPoint to toPoint is rotated a quarter turn in the
 * XY plane, normalized and packed into a color, so every vertex carries the same side vector. The
 * Builder collects the fields one at a time, and readyToBuild reports when all six are set.
 */
package com.ixvetix.maps.renderer.materials

import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.Color
import com.google.ar.sceneform.rendering.Material
import com.google.ar.sceneform.rendering.Vertex
import com.ixvetix.maps.domain.Geometry
import com.ixvetix.maps.renderer.material.MaterialConfiguration
import com.ixvetix.maps.renderer.material.updateMaterialColor
import com.ixvetix.maps.ui.R

/**
 * Material configuration for DoorDashing
 *
 * @property color Anything between dashes are filled with the provided color
 * @property lineWidth A width of a line between dashes
 * @property fromPoint Start coordinates of a door (updateFragmentParameters will feed to material)
 * @property toPoint End coordinates of a door (updateFragmentParameters will feed to material)
 * @property dashLength A length of a dash
 * @property gapLength A length between dashes
 */
class DoorDashingMaterialConfiguration(val color: Color,
                                       val lineWidth: Float,
                                       val fromPoint: Geometry.Point,
                                       val toPoint: Geometry.Point,
                                       val dashLength: Float,
                                       val gapLength: Float
                                       ): MaterialConfiguration {
    override val resourceId: Int = R.raw.door_dash
    private val lineDirectionVector = Vector3.subtract(toPoint.asVector3(), fromPoint.asVector3())

    /**
     * Swapping the components and negating one rotates (x, y) to (y, -x). For example, direction
     * (2, 0) gives (0, -2), which normalizes to (0, -1) and is stored as color (0.5, 0, 0).
     */
    private val perpendicular = Vector3(
            lineDirectionVector.y,
            -lineDirectionVector.x,
            0f
    )

    private val perpendicularNormalized: Vector3 = perpendicular.normalized()

    // From { -1 .. 1 } to { 0 .. 1 }
    private val perpendicularAsColor = Vector3(
            perpendicularNormalized.x / 2 + 0.5f,
            perpendicularNormalized.y / 2 + 0.5f,
            0f
    ).let { Color(it.x, it.y, 0f) }

    override fun updateFragmentParameters(material: Material) {
        // The coefficients a = y1 - y2, b = x2 - x1 and c = x1*y2 - x2*y1 give a*x + b*y + c = 0
        // for every point on the door line. From (0, 0) to (2, 0) this is (0, 2, 0), meaning 2y =
        // 0.
        material.setFloat3(
                "lineFormula",
                (fromPoint.y - toPoint.y).toFloat(),
                (toPoint.x - fromPoint.x).toFloat(),
                (fromPoint.x * toPoint.y - toPoint.x * fromPoint.y).toFloat()
        )
        material.setFloat2("startPoint", fromPoint.x.toFloat(), fromPoint.y.toFloat())
        material.updateMaterialColor("color", color)
        // Only the sum is sent, as the length of one dash-plus-gap period; for example, 0.3 + 0.2
        // = 0.5.
        material.setFloat("dashing", dashLength + gapLength)
    }

    override fun setVertexParameters(builder: Vertex.Builder, index: Int): Vertex.Builder = builder.apply {
        // Vertices 0 and 1 get -1 and vertices 2 and 3 get 1, so the first UV component tells
        // apart the two copies of each door endpoint.
        val vPos = when(index) {
            0, 1 -> -1f
            2, 3 -> 1f
            else -> throw IllegalStateException("Unexpected index, expect only 4 vertices for doors")
        }

        // For example, a lineWidth of 5 gives 0.05 in the second UV component.
        val u = lineWidth / 100

        setUvCoordinate(Vertex.UvCoordinate(vPos, u))
        setColor(perpendicularAsColor)
    }

    class Builder {
        var color: Color? = null
        var lineWidth: Float? = null
        var fromPoint: Geometry.Point? = null
        var toPoint: Geometry.Point? = null
        var dashLength: Float? = null
        var gapLength: Float? = null

        fun readyToBuild(): Boolean =
                color != null && lineWidth != null && fromPoint != null && toPoint != null && dashLength != null && gapLength != null

        /**
         * Throws IllegalArgumentException if any field is still null; readyToBuild returns true
         * only when none are.
         */
        fun build(): DoorDashingMaterialConfiguration =
                DoorDashingMaterialConfiguration(
                        color = requireNotNull(color),
                        lineWidth = requireNotNull(lineWidth),
                        fromPoint = requireNotNull(fromPoint),
                        toPoint = requireNotNull(toPoint),
                        dashLength = requireNotNull(dashLength),
                        gapLength = requireNotNull(gapLength)
                )
    }
}
