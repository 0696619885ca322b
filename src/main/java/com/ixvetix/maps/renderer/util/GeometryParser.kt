/*
 * Converts domain geometries into renderer geometries by copying coordinates point by point.
 * Composite shapes delegate to the simpler parsers: multipoints go to parsePoint and multipolygons
 * to parsePolygon. A thick line is built as a closed four-corner ring and handed to parsePolygon.
 * Each composite parser runs its body inside runBlocking, which blocks the calling thread until
 * its plain loops finish.
 */
package com.ixvetix.maps.renderer.util

import com.ixvetix.maps.domain.Geometry
import com.ixvetix.maps.domain.Position
import com.ixvetix.maps.renderer.geometry.LineGeometry
import com.ixvetix.maps.renderer.geometry.MultiPointGeometry
import com.ixvetix.maps.renderer.geometry.MultiPolygonGeometry
import com.ixvetix.maps.renderer.geometry.PointGeometry
import com.ixvetix.maps.renderer.geometry.PolygonGeometry
import com.ixvetix.maps.renderer.geometry.PoseGeometry

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking

/**
 * Converts domain geometries into renderer geometries.
 */
object GeometryParser {

    private val parsingJob: CompletableJob = Job()

    fun parsePoint(pointObject: Geometry.Point): PointGeometry {
        return PointGeometry(
            x = pointObject.x,
            y = pointObject.y
        )
    }

    fun parsePosition(positionObject: Position): PointGeometry {
        return PointGeometry(positionObject.x, positionObject.y)
    }

    /**
     * Orientation is passed through unchanged.
     */
    fun parsePose(poseObject: Geometry.Pose): PoseGeometry {
        return PoseGeometry(
            x = poseObject.x,
            y = poseObject.y,
            orientation = poseObject.orientation
        )
    }

    /**
     * The output keeps the order of the input coordinates.
     */
    fun parseMultiPoint(multiPointObject: Geometry.MultiPoint): MultiPointGeometry = runBlocking {
        val geometries = kotlin.collections.mutableListOf<PointGeometry>()
        multiPointObject.coordinates.forEach { geometries.add(parsePoint(it)) }
        MultiPointGeometry(geometries)
    }

    /**
     * Only the first two coordinates are read, so any further ones are ignored and fewer than two
     * throw an index error.
     */
    fun parseLine(lineString: Geometry.LineString): LineGeometry = runBlocking {
        val startPoint = PointGeometry(lineString.coordinates[0].x, lineString.coordinates[0].y)
        val endPoint = PointGeometry(lineString.coordinates[1].x, lineString.coordinates[1].y)
        LineGeometry(start = startPoint, end = endPoint)
    }

    fun parseLineIntoPolygon(lineString: Geometry.LineString, thickness: Float = 1.0f): PolygonGeometry = runBlocking {
        // Only the empty case is checked here, so a single coordinate still fails inside
        // parseLine.
        if (lineString.coordinates.isEmpty()) throw IllegalArgumentException("LineString coordinates empty in parseLineIntoPolygon")

        val lineGeometry = parseLine(lineString)
        val length = lineGeometry.length

        var points = mutableListOf<Geometry.Point>()
        val x1 = lineGeometry.start.x
        val y1 = lineGeometry.start.y
        val x2 = lineGeometry.end.x
        val y2 = lineGeometry.end.y
        // (y2−y1, x1−x2)/length is perpendicular to the segment, and scaled by half the thickness
        // it moves each endpoint to either side. For (0,0)–(2,0) the direction is (0,−2), so the
        // first two corners lie below the line and the last two above it.
        points.add(
            Geometry.Point(
                x1 + (thickness / 2.0f * (y2 - y1) / length),
                y1 + (thickness / 2.0f * (x1 - x2) / length)
            )
        )
        points.add(
            Geometry.Point(
                x2 + (thickness / 2.0f * (y2 - y1) / length),
                y2 + (thickness / 2.0f * (x1 - x2) / length)
            )
        )
        points.add(
            Geometry.Point(
                x2 + (-thickness / 2.0f * (y2 - y1) / length),
                y2 + (-thickness / 2.0f * (x1 - x2) / length)
            )
        )
        points.add(
            Geometry.Point(
                x1 + (-thickness / 2.0f * (y2 - y1) / length),
                y1 + (-thickness / 2.0f * (x1 - x2) / length)
            )
        )
        // Repeating the first corner closes the ring.
        points.add(points[0])
        // Because vertices is empty, parsePolygon builds the shape from the exterior ring.
        parsePolygon(
            Geometry.Polygon(
                exteriorRing = Geometry.LineString(coordinates = points),
                interiorRings = emptyList(),
                vertices = emptyList(),
                triangulatedIndices = emptyList()
            )
        )
    }

    fun parsePolygon(polygonObject: Geometry.Polygon): PolygonGeometry = runBlocking {
        val polygonBuilder = PolygonGeometry.Builder()
        // Precomputed vertices take precedence, and the rings, including any holes, are then
        // ignored.
        if (polygonObject.vertices.isNotEmpty()) {
            polygonObject.vertices.forEach {
                polygonBuilder.addVertex(PointGeometry(x = it.x, y = it.y))
            }
        } else {
            val exteriorRing = polygonObject.exteriorRing
            val interiorRings = polygonObject.interiorRings
            exteriorRing.coordinates.forEach {
                polygonBuilder.addVertex(PointGeometry(x = it.x, y = it.y))
            }
            // Each interior ring becomes its own polygon and is added to the outer builder as a
            // hole.
            interiorRings.forEach {
                val interiorPolygonBuilder = PolygonGeometry.Builder()
                it.coordinates.forEach {
                    interiorPolygonBuilder.addVertex(
                        PointGeometry(x = it.x, y = it.y)
                    )
                }
                polygonBuilder.addHole(interiorPolygonBuilder.build())
            }
        }
        // Indices are passed on in both branches, even when empty, as they are from
        // parseLineIntoPolygon.
        polygonBuilder.addTriangulatedIndices(polygonObject.triangulatedIndices)
        polygonBuilder.build()
    }

    @Throws(InterruptedException::class)
    fun parseMultiPolygon(multiPolygonObject: Geometry.MultiPolygon): MultiPolygonGeometry = runBlocking {
        val geometries = mutableListOf<PolygonGeometry>()
        // Polygons keep their input order.
        multiPolygonObject.polygons.forEach {
            geometries.add(parsePolygon(it))
        }
        MultiPolygonGeometry(geometries)
    }
}
