/*
 * Describes a line vertex: its position, unit vectors toward incoming and outgoing neighbours, and
 * an angle.
 */
package com.ixvetix.maps.renderer.materials.expanders

import com.ixvetix.maps.domain.Geometry

interface LineSegmentData {

    var position: Geometry.Point

    var normalizedVectorToIncoming: Geometry.Point

    var normalizedVectorToOutgoing: Geometry.Point

    fun angle(): Float

}
