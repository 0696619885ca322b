/*
 * Groups interaction points into left and right lists around one center entry, and can reset them
 * or flatten them into left, center, right order.
 */
package com.ixvetix.maps.renderer.util

import com.ixvetix.maps.domain.Interaction
import com.ixvetix.maps.domain.InteractionType
import com.ixvetix.maps.domain.Position

data class Interactions(val leftInteractions: MutableList<Interaction> = mutableListOf(),
                        val rightInteractions: MutableList<Interaction> = mutableListOf(),
                        var centerInteraction: Interaction = Interaction("center",
                                InteractionType.CENTROID, Position(0.0, 0.0), listOf())) {
    /**
     * The center is always counted, so 2 left and 3 right give 6, and an empty instance gives 1.
     */
    val size
        get() = leftInteractions.size + rightInteractions.size + 1

    fun clear() {
        leftInteractions.clear()
        rightInteractions.clear()
        // Resetting restores the placeholder centroid at the origin, not the last center.
        centerInteraction = Interaction("center",
                InteractionType.CENTROID, Position(0.0, 0.0), listOf())
    }

    /**
     * Builds a new list each call whose length always equals size.
     */
    fun allPoints(): List<Interaction> {
        val points = mutableListOf<Interaction>()
        points.addAll(leftInteractions)
        points.add(centerInteraction)
        points.addAll(rightInteractions)
        return points
    }
}
