/*
 * A size given either in screen points or in world units.
 */
package com.ixvetix.maprenderkit.styling

sealed class Measure {
    data class Screen(val points: Double) : Measure()
    data class World(val units: Double) : Measure()
}
