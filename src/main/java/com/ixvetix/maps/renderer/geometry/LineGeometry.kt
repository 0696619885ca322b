package com.ixvetix.maps.renderer.geometry

import com.ixvetix.maps.renderer.util.degreeToRad
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sin

/**
 * Represents a line segment with two endpoints, start and end.
 */
class LineGeometry(
    val start: PointGeometry,
    val end: PointGeometry,
) : SpatialGeometry() {

    /**
     * When only a point on the line and an angle (in degrees) are known, builds a line segment
     * of length 100 starting at that point and pointing in the direction of the angle.
     */
    constructor(
        pointOnLine: PointGeometry,
        angleDeg: Double,
    ) : this(
        pointOnLine,
        PointGeometry(
            100 * cos(angleDeg.degreeToRad()) + pointOnLine.x,
            100 * sin(angleDeg.degreeToRad()) + pointOnLine.y,
        ),
    )

    /**
     * Slope (a.k.a. m) is only undefined if the line is vertical.
     */
    var slope = Double.NaN
        private set

    /**
     * Angle is only undefined if the line is vertical.
     */
    var angle = Double.NaN
        private set

    /**
     * The y-intercept is 0 if the line is vertical, which is somewhat arbitrary.
     */
    var yIntercept = Double.NaN
        private set

    /**
     * Whether or not this line segment has an undefined slope and thus is completely vertical (x is always the same).
     */
    var isVertical = false
        private set

    init {
        calculate()
    }

    /**
     * Calculates the length of this line segment.
     */
    val length: Double
        get() = start.distanceFrom(end)

    /**
     * Finds the center point by finding the "center between two points".
     */
    val centerPoint: PointGeometry
        get() = start.centerBetweenTwoPoints(end)

    /**
     * Moves the existing start and end objects in place, so anything else holding them sees the
     * move. calculate must run afterwards to keep slope, intercept and angle in step with the
     * endpoints.
     */
    fun updateStartAndEnd(start: PointGeometry, end: PointGeometry) {
        this.start.updatePosition(start.x, start.y)
        this.end.updatePosition(end.x, end.y)

        calculate()
    }

    /**
     * Example: start (0,1) and end (2,5) give slope 2, yIntercept 1 and angle atan(2), about 1.107
     * rad.
     */
    private fun calculate() {
        val denominator = end.x - start.x

        /*
          The ray/line segment is vertical.
        */
        if (denominator == 0.0) {
            slope = Double.NaN
            yIntercept = 0.0
            angle = Double.NaN
            isVertical = true
        } else {
            slope = (end.y - start.y) / denominator
            yIntercept = start.y - (slope * start.x)
            // The angle is in radians within (-π/2, π/2), so it does not record direction:
            // (0,0)→(2,2) and (2,2)→(0,0) give the same angle.
            angle = atan(slope)
            isVertical = false
        }
    }

    /**
     * Checks if the given point lies within the x/y bounds of this line segment.
     */
    fun isPointOnLine(point: PointGeometry?): Boolean {
        if (point == null) {
            return false
        }

        // Make sure we have the correct min and max point for the x-component
        val maxXPoint = if (start.x > end.x) start else end
        // When start.x equals end.x, both picks return end, which still gives the right bounds.
        val minXPoint = if (start.x < end.x) start else end
        val maxYPoint = if (start.y > end.y) start else end
        val minYPoint = if (start.y < end.y) start else end

        // Verify the point's x/y values are within the line segment's x/y bounds
        val pointRespectsXBounds = minXPoint.x <= point.x && point.x <= maxXPoint.x
        val pointRespectsYBounds = minYPoint.y <= point.y && point.y <= maxYPoint.y
        return pointRespectsXBounds && pointRespectsYBounds
    }

    override fun toString(): String {
        return buildString {
            append("Start: [x=")
            append(start.x)
            append(", y=")
            append(start.y)
            append("]")

            append("End: [x=")
            append(end.x)
            append(", y=")
            append(end.y)
            append("]")
        }
    }
}
