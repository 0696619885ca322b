/*
 * Enumerates three cap style options: BUTT, ROUND and PROJECTING.
 */
package com.ixvetix.maps.domain

enum class CapStyle {
    BUTT, ROUND, PROJECTING
}
