/*
 * Contract for strip pieces exposing inner and outer points on each edge plus their own triangles,
 * so neighbours can be stitched.
 */
package com.ixvetix.maps.domain

interface FixedSizeJoinable {
  fun incomingInner(): Position?

  fun incomingOuter(): Position?

  fun outgoingInner(): Position?

  fun outgoingOuter(): Position?

  // Two triangles bridging this joinable's outgoing edge to the next joinable's incoming edge.
  fun joiningTriaglesTo(nextJoinable: FixedSizeJoinable): List<FixedSizeTriangle> {
    // requireNotNull throws IllegalArgumentException if any point is missing, for example when
    // this is an END cap.
    val currendInner = requireNotNull(outgoingInner())
    val currentOuter = requireNotNull(outgoingOuter())
    val nextInner = requireNotNull(nextJoinable.incomingInner())
    val nextOuter = requireNotNull(nextJoinable.incomingOuter())

    return listOf(
        FixedSizeTriangle(currendInner, currentOuter, nextOuter),
        FixedSizeTriangle(nextOuter, nextInner, currendInner)
    )
  }

  val triangles: List<FixedSizeTriangle>
}
