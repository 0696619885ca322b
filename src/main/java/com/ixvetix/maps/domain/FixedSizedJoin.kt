/*
 * Two join shapes held as corner positions, a miter with two and a bevel with three, with readable
 * toString text.
 */
package com.ixvetix.maps.domain

sealed class FixedSizedJoin {
    data class Miter(val a: Position, val b: Position) : FixedSizedJoin()
    data class Bevel(val a: Position, val b: Position, val c: Position) : FixedSizedJoin()

    override fun toString(): String {
        return when(this) {
            is Miter -> "Miter a: $a, b: $b"
            is Bevel -> "Bevel a: $a, b: $b, c: $c"
        }
    }

}
