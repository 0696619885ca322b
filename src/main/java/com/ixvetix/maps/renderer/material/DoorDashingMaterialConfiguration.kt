/*
 * Describes one dashed door line for the door_dash shader resource. The constructor derives the
 * line's normalized perpendicular once and stores it as a vertex color. updateFragmentParameters
 * pushes the line equation, start point, color and dash period to a Material. setVertexParameters
 * tags each of the four quad vertices with a left or right side and the width factor. The nested
 * Builder gathers nullable fields; readyToBuild tells whether build can succeed.
 */
package com.ixvetix.maps.renderer.material

import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.Color
import com.google.ar.sceneform.rendering.Material
import com.google.ar.sceneform.rendering.Vertex
import com.ixvetix.maps.domain.Geometry
import com.ixvetix.maps.ui.R

class DoorDashingMaterialConfiguration(
    val color: Color,
    val lineWidth: Float,
    val fromPoint: Geometry.Point,
    val toPoint: Geometry.Point,
    val dashLength: Float,
    val gapLength: Float
) : MaterialConfiguration {

    override val resourceId = R.raw.door_dash

    private val lineDirectionVector: Vector3 =
        Vector3.subtract(toPoint.asVector3(), fromPoint.asVector3())
    /**
     * Rotates the direction a quarter turn in the XY plane: from (0,0) to (2,0) gives direction
     * (2,0) and perpendicular (0,-2).
     */
    private val perpendicular = Vector3(lineDirectionVector.y, -lineDirectionVector.x, 0f)
    private val perpendicularNormalized = perpendicular.normalized()
    // Maps the normalized perpendicular direction from -1..1 into the 0..1 color range
    private val adjusted = perpendicularNormalized
        .let { Vector3(0.5f + (it.x / 2f), 0.5f + (it.y / 2f), 0f) }
    /**
     * Continuing the example, the normalized (0,-1) becomes adjusted (0.5, 0), so the color is
     * (0.5, 0, 0).
     */
    private val perpendicularAsColor = Color(adjusted.x, adjusted.y, 0f)


    override fun updateFragmentParameters(material: Material) {
        // Coefficients a, b, c of the line ax + by + c = 0 through both points
        material.setFloat3(
            "lineFormula",
            (fromPoint.y - toPoint.y).toFloat(),
            (toPoint.x - fromPoint.x).toFloat(),
            (fromPoint.x * toPoint.y - toPoint.x * fromPoint.y).toFloat()
        )
        material.setFloat2("startPoint", fromPoint.x.toFloat(), fromPoint.y.toFloat())
        material.updateMaterialColor("color", color)

        // Only the period is sent, so dash 3 with gap 1 sends 4 and the shader never receives the
        // split between them.
        material.setFloat("dashing", (dashLength + gapLength))
    }

    override fun setVertexParameters(builder: Vertex.Builder, index: Int): Vertex.Builder {
        val leftRightFactor: Float
        // Indices 0 and 1 are the left edge and 2 and 3 the right, matching the from, to, to, from
        // order that getOrderedPoints produces.
        when (index) {
            0, 1 -> leftRightFactor = -1f //(left)
            2, 3 -> leftRightFactor = 1f //(right)
            else -> throw IllegalStateException("Unexpected index, expect only 4 vertices for doors")
        }
        // The same value goes to every vertex as the V coordinate; for example, a lineWidth of 20
        // gives 0.2.
        val lengthFromOriginFactor = lineWidth / 100f

        return builder
            .setUvCoordinate(Vertex.UvCoordinate(leftRightFactor, lengthFromOriginFactor))
            .setColor(perpendicularAsColor)

    }

    class Builder {
        var color: Color? = null
        var lineWidth: Float? = null
        var fromPoint: Geometry.Point? = null
        var toPoint: Geometry.Point? = null
        var dashLength: Float? = null
        var gapLength: Float? = null

        /**
         * True only when all six fields are non-null.
         */
        fun readyToBuild(): Boolean = !(
                color == null ||
                        lineWidth == null ||
                        fromPoint == null ||
                        toPoint == null ||
                        dashLength == null ||
                        gapLength == null
                )

        /**
         * requireNotNull throws IllegalArgumentException for the first unset field, so callers
         * check readyToBuild first.
         */
        fun build(): DoorDashingMaterialConfiguration {
            return DoorDashingMaterialConfiguration(
                requireNotNull(color),
                requireNotNull(lineWidth),
                requireNotNull(fromPoint),
                requireNotNull(toPoint),
                requireNotNull(dashLength),
                requireNotNull(gapLength)
            )
        }
    }
}
