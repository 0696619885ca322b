/*
 * Models input sent to the core as a batch of events, each with an id and a type. Each type
 * carries the interactions it came from: world points, each with the ids of the renderables under
 * it.
 */
package com.ixvetix.maps.domain

import com.google.ar.sceneform.math.Vector3
import java.util.UUID

/**
 * A batch of input events sent to the core.
 */
data class Input(val events: List<InputEvent>)

/**
 * Each event gets a random UUID string as its id unless one is given.
 */
data class InputEvent(val id: String = UUID.randomUUID().toString(), val type: InputEventType)

enum class InteractionType { TOUCH, CENTROID, DERIVED }

/**
 * A touch or derived point in world coordinates, with the ids of the renderables under it.
 */
data class Interaction(
    val id: String = UUID.randomUUID().toString(),
    val type: InteractionType,
    val worldPosition: Position,
    val renderables: List<String>
)

/**
 * When written, an event's JSON holds the fields of its concrete type plus "id" and a "type"
 * holding the class's simple name.
 */
sealed class InputEventType {
    abstract val interactions: List<Interaction>

    data class HoldStart(override val interactions: List<Interaction>) : InputEventType()

    data class HoldEnd(override val interactions: List<Interaction>) : InputEventType()

    data class Tap(override val interactions: List<Interaction>) : InputEventType()

    data class Drag(override val interactions: List<Interaction>, val deltaX: Double, val deltaY: Double) : InputEventType() {
        // Takes only the vector's x and y, and drops z.
        constructor(interactions: List<Interaction>, delta: Vector3) : this(interactions, delta.x.toDouble(), delta.y.toDouble())
    }

    data class Pinch(override val interactions: List<Interaction>, val scale: Float) : InputEventType()

    data class Rotate(override val interactions: List<Interaction>, val delta: Float) : InputEventType()

    data class SplitLineUpdate(override val interactions: List<Interaction>) : InputEventType()
}
