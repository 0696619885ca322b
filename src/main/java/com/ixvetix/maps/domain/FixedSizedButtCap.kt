/*
 * A butt cap adds no geometry: every read of triangles returns a new, empty list.
 */
package com.ixvetix.maps.domain

import java.util.ArrayList

class FixedSizedButtCap(override val inner: Position, override val outer: Position, override val capPosition: CapPosition) : FixedSizeCap, FixedSizeJoinable {
    override val triangles: List<FixedSizeTriangle>
        get() = ArrayList()
}
