/*
 * Returns true for the same instance, or for equal sizes with every element equal in iteration
 * order.
 */
package com.ixvetix.common.ui.extensions

internal infix fun <T> Collection<T>.deepEqualTo(other: Collection<T>): Boolean {
    return when {
        (this !== other) -> {
            (this.size == other.size) && (this.asSequence().zip(other.asSequence()).map { (a, b) -> a == b }.contains(false).not())
        }
        else -> true
    }
}
