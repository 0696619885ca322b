/*
 * Tests the map geometry rules: stroking lines into triangle meshes, building a mesh for a
 * multi-polygon, point-in-polygon tests with holes and corners, the centroid, and the bounding
 * circle. The line tests go through FixedSizeLineExpander. segments() splits a line into segments,
 * joinables() turns them into caps and joins for a stroke width, miter limit, join style and cap
 * style, and trianglesFor() or meshDataFor() produces the triangles. Each check uses small
 * hand-built coordinates whose vertex and index counts can be worked out by hand.
 */
package com.ixvetix.maps.domain

import com.ixvetix.maps.renderer.geometry.MultiPolygonGeometry
import com.ixvetix.maps.renderer.geometry.PointGeometry
import com.ixvetix.maps.renderer.geometry.PolygonGeometry
import com.ixvetix.maps.renderer.util.MeshBuilder
import com.ixvetix.maps.util.BoundingCircle
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GeometryRulesTest {

    /**
     * Builds a LineString from (x, y) pairs in the order given.
     */
    private fun line(vararg points: Pair<Double, Double>) = Geometry.LineString(points.map { Geometry.Point(it.first, it.second) })

    @Test
    fun strokesALineIntoTriangles() {
        // Two points, butt caps, centred width 2: one quad of 4 vertices and 2 triangles.
        val open = FixedSizeLineExpander(JoinStyle.MITER, CapStyle.BUTT, StrokePosition.CENTERED, 2f)
            .meshDataFor(line(0.0 to 0.0, 4.0 to 0.0))
        assertEquals(4, open.meshVertices.size)
        // Two triangles use 6 indices.
        assertEquals(6, open.triangleIndices.size)
        // A centred stroke of width 2 puts the edges 1 unit on each side of the line along y = 0,
        // at y = 1 and y = −1.
        assertEquals(setOf(1f, -1f), open.meshVertices.map { it.position.y }.toSet())
        // A closed square joins all four corners with miters: 8 vertices, 4 quads.
        val square = FixedSizeLineExpander(JoinStyle.MITER, CapStyle.BUTT, StrokePosition.CENTERED, 2f)
            .meshDataFor(line(0.0 to 0.0, 4.0 to 0.0, 4.0 to 4.0, 0.0 to 4.0, 0.0 to 0.0))
        assertEquals(8, square.meshVertices.size)
        // Four quads of two triangles each: 8 triangles, or 24 indices.
        assertEquals(24, square.triangleIndices.size)
        // A very sharp turn is beveled past the miter limit; a round cap adds a fan.
        val sharp = FixedSizeLineExpander(JoinStyle.MITER, CapStyle.ROUND, StrokePosition.CENTERED, 1f)
            .joinables(FixedSizeLineExpander(JoinStyle.MITER, CapStyle.ROUND, StrokePosition.CENTERED, 1f)
                .segments(line(0.0 to 0.0, 10.0 to 0.0, 0.0 to 1.0)), 1f, StrokePosition.CENTERED, 4f, JoinStyle.MITER, CapStyle.ROUND)
        // The join at the turn, index 1, is a bevel even though MITER was asked for.
        assertTrue(sharp[1] is FixedSizeBevelJoin)
        assertEquals(51, sharp[0].triangles.size)
    }

    /** A multi-polygon's mesh: each polygon's triangles index that polygon's own vertices. */
    @Test
    fun aMultiPolygonsTrianglesKeepToTheirOwnVertices() = runBlocking {
        // Each triangle has its own vertices 0 to 2 and its own indices.
        fun triangle(x: Double) = PolygonGeometry.build {
            addVertex(PointGeometry(x, 0.0))
            addVertex(PointGeometry(x + 1, 0.0))
            addVertex(PointGeometry(x, 1.0))
            addTriangulatedIndices(listOf(0, 1, 2))
        }
        val mesh = MeshBuilder.buildMultiPolygonMesh(MultiPolygonGeometry(listOf(triangle(0.0), triangle(5.0))))
        // The second polygon's indices are shifted by the 3 vertices of the first polygon, so the
        // indices run 0 to 5 with no overlap.
        assertEquals(listOf(0, 1, 2, 3, 4, 5), mesh.triangleIndices)
        // Indices 3, 4 and 5 land on the second triangle's vertices, with x = 5, 6 and 5.
        assertEquals(listOf(5f, 6f, 5f), mesh.triangleIndices.drop(3).map { mesh.meshVertices[it].position.x })
    }

    /** A bevelled corner turning either way, at any stroke position, gives no twisted (clockwise) triangle. */
    @Test
    fun bevelJoinsTurningEitherWayBridgeWithoutTwistedTriangles() {
        // A turn of +4 goes left and −4 goes right, and every stroke position is checked for each.
        for (turn in listOf(4.0, -4.0)) for (position in StrokePosition.values()) {
            val expander = FixedSizeLineExpander(JoinStyle.BEVEL, CapStyle.BUTT, position, 1f)
            val joinables = expander.joinables(expander.segments(line(0.0 to 0.0, 4.0 to 0.0, 4.0 to turn)),
                1f, position, 4f, JoinStyle.BEVEL, CapStyle.BUTT)
            for (t in expander.trianglesFor(joinables)) {
                // The z part of (b − a) × (c − a) must not be negative, beyond a small tolerance.
                // For a = (0,0), b = (1,0), c = (0,1) it is 1·1 − 0·0 = 1, which is
                // counter-clockwise and passes.
                assertTrue("$turn $position $t", (t.b.x - t.a.x) * (t.c.y - t.a.y) - (t.b.y - t.a.y) * (t.c.x - t.a.x) > -1e-6)
            }
        }
    }

    @Test
    fun polygonsContainPointsOutsideTheirHoles() {
        val outer = line(0.0 to 0.0, 10.0 to 0.0, 10.0 to 10.0, 0.0 to 10.0, 0.0 to 0.0)
        val hole = line(4.0 to 4.0, 6.0 to 4.0, 6.0 to 6.0, 4.0 to 6.0, 4.0 to 4.0)
        // The third argument lists the coordinates of the outer ring followed by the hole.
        val polygon = Geometry.Polygon(outer, listOf(hole), outer.coordinates + hole.coordinates, listOf())
        assertTrue(polygon.contains(Geometry.Point(2.0, 3.0)))
        // (5, 5.5) is inside the hole, which spans 4 to 6 on both axes, so it is not in the
        // polygon.
        assertFalse(polygon.contains(Geometry.Point(5.0, 5.5)))
        assertFalse(polygon.contains(Geometry.Point(11.0, 5.0)))
        // The square's centroid is halfway along each side, at (5, 5).
        assertEquals(Geometry.Point(5.0, 5.0), Geometry.Polygon(outer, listOf(), listOf(), listOf()).calculateCentroid())
    }

    @Test
    fun aRoomHoldsATapWhoseRayPassesThroughItsCorner() {
        // The ray from the diamond's centre passes through its left corner: one crossing.
        val diamond = line(0.0 to -2.0, 2.0 to 0.0, 0.0 to 2.0, -2.0 to 0.0, 0.0 to -2.0)
        assertTrue(Geometry.Polygon(diamond, listOf(), listOf(), listOf()).contains(Geometry.Point(0.0, 0.0)))
    }

    @Test
    fun theBoundingCircleHoldsAllPoints() {
        val points = listOf(Geometry.Point(0.0, 0.0), Geometry.Point(4.0, 0.0), Geometry.Point(2.0, 1.0), Geometry.Point(2.0, -1.0))
        val circle = BoundingCircle.create(points)
        // The widest pair, (0,0) and (4,0), gives a centre of (2, 0) and a radius of 2. The points
        // (2, ±1) lie 1 from the centre, inside the circle.
        assertEquals(2.0, circle.radius, 1e-9)
        assertTrue(circle.contains(points))
        // An empty point list gives a negative radius.
        assertTrue(BoundingCircle.create(listOf()).radius < 0.0)
    }
}
