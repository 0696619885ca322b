/*
 * Miter join: one point per stroke side, shared by the incoming and outgoing edges, with no
 * triangles of its own.
 */
package com.ixvetix.maps.domain

class FixedSizeMiterJoin(val inner: Position, val outer: Position): FixedSizeJoinable {
    override fun incomingInner(): Position = inner

    override fun incomingOuter(): Position = outer

    override fun outgoingInner(): Position = inner
    override fun outgoingOuter(): Position = outer
    override val triangles: List<FixedSizeTriangle> get() = ArrayList()
}
