/*
 * Describes a bevel join as one triangle between a shared inner point and the outer corners of the
 * incoming and outgoing edges.
 */
package com.ixvetix.maps.domain

class FixedSizeBevelJoin(
    val inner: Position,
    val outerIncoming: Position,
    val outerOutgoing: Position,
    val inverted: Boolean
) : FixedSizeJoinable {

    override val triangles: List<FixedSizeTriangle>
        get() = listOf(FixedSizeTriangle(inner, outerIncoming, outerOutgoing))

    /**
     * When inverted, roles swap: the outer corners serve as inner edge points and inner becomes
     * the outer one.
     */
    override fun incomingInner(): Position? =
            if (inverted) outerOutgoing else inner

    override fun incomingOuter(): Position? =
            if (inverted) inner else outerIncoming

    override fun outgoingInner(): Position? =
            if (inverted) outerIncoming else inner

    override fun outgoingOuter(): Position? =
            if (inverted) inner else outerOutgoing
}
