/*
 * Holds a radian value limited to ±2π at construction and finds the signed rotation that snaps it
 * onto the nearest multiple of π/2, or null when it already lies on one.
 */
package com.ixvetix.maps.renderer.util

import kotlin.math.PI
import kotlin.math.abs

class Angle(private val rawValue: Float) {
    sealed class Error(message: String) : Throwable(message) {
        class FloatingPointNumberNotInRadians() :
            Error("input value is not in radians")
    }

    init {
        if (abs(rawValue) > 2 * Math.PI) {
            throw Error.FloatingPointNumberNotInRadians()
        }
    }

    private fun epsilonEquals(l: Float, r: Float, epsilon: Float): Boolean {
        if (l.isNaN() || r.isNaN()) return false
        return abs(l - r) <= epsilon
    }

    fun getMinimumAngleToGrid(): Float? {
        val sign = if (rawValue > 0) 1.0f else -1.0f
        val arg = abs(rawValue)
        // The fold works on the magnitude and the sign is put back afterwards. For example, 1.2 is
        // above π/4, so the result is π/2 − 1.2 ≈ 0.371, while 0.3 gives −0.3.
        val modulo = (arg % (PI / 2).toFloat())

        if (epsilonEquals(modulo, 0f, 0.0000927f) ||
            epsilonEquals(modulo, (PI / 2).toFloat(), 0.0000927f)
        ) {
            return null
        } else if (epsilonEquals(modulo, (PI / 4).toFloat(), 0.0000927f)) {
            // When the angle sits halfway between two grid lines, it resolves to a rotation of π/4
            // in the input's own direction.
            return sign * (PI / 4).toFloat()
        } else if (modulo < (PI / 4).toFloat()) {
            return sign * -modulo
        } else {
            return (sign * ((PI / 2).toFloat() - modulo))
        }
    }
}
