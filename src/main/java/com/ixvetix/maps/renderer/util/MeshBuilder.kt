/*
 * Turns line, polygon and multipolygon geometries into MeshData made of flat vertices at z = 0
 * plus a list of triangle indices. A line is widened into a four-point rectangle. A polygon with
 * holes is triangulated with poly2tri unless it already carries indices. A multipolygon merges the
 * meshes of its parts. generateMesh is the shared last step: it triangulates, lists the outer
 * points and then the hole points in one order, and maps each triangle corner to its position in
 * that list. The line and multipolygon builders block inside runBlocking on Dispatchers.Default
 * joined with buildJob.
 */
package com.ixvetix.maps.renderer.util

import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.Vertex
import com.ixvetix.maps.renderer.geometry.LineGeometry
import com.ixvetix.maps.renderer.geometry.MultiPolygonGeometry
import com.ixvetix.maps.renderer.geometry.PolygonGeometry
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.poly2tri.Poly2Tri
import org.poly2tri.geometry.polygon.Polygon
import org.poly2tri.geometry.polygon.PolygonPoint
import org.poly2tri.triangulation.TriangulationPoint
import org.poly2tri.triangulation.delaunay.DelaunayTriangle
import kotlin.math.sqrt

object MeshBuilder {

    /**
     * Shared parent job for the line and multipolygon builds; cancelling it cancels builds in
     * progress, and once it is cancelled, later builds joined to it are cancelled too.
     */
    val buildJob: CompletableJob = Job()

    suspend fun generateMesh(polygon: Polygon) : MeshData {

        var vertices: MutableList<Vertex> = arrayListOf()
        var pts: MutableList<TriangulationPoint> = arrayListOf()


        // A RuntimeException from triangulation is printed and the method carries on, reading
        // whatever triangles the polygon then holds.
        try {
            Poly2Tri.triangulate(polygon)
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }

        for (p in polygon.points) {
            pts.add(p)
        }

        val hole = polygon.holes
        if (hole != null) {
            for (poly in hole) pts.addAll(poly.points)
        }

        // The outer points come first, then each hole's points in order, and the vertex list below
        // is built in the same order, so each index points at the matching vertex.
        val trianglesIds = findTriangleIndices(polygon.triangles, pts)

        for(p in pts) {
            val vertex: Vertex = Vertex.builder().setPosition(Vector3(p.x.toFloat(), p.y.toFloat(), 0f)).build()
            vertices.add(vertex)
        }

        return MeshData(trianglesIds, vertices)
    }

    fun findTriangleIndices(triangles: MutableList<out DelaunayTriangle>, points: MutableList<out TriangulationPoint>): MutableList<Int> {
        var triangleindices: MutableList<Int> = arrayListOf()
        for(del in triangles) {
            for(p in del.points) {
                for(ver in points) {
                    // Each corner adds the first index of an equal point, three per triangle; for
                    // a triangle with corners at list positions 0, 2 and 1, the result gains 0, 2,
                    // 1.
                    if(p == ver) {
                        triangleindices.add(points.indexOf(ver))
                    }
                }
            }
        }

        return triangleindices
    }

    @Throws(InterruptedException::class)
    suspend fun buildLineMesh(line: LineGeometry, width: Float = 0.1f) : MeshData {

        return runBlocking {
            withContext(Dispatchers.Default + buildJob) {
                var vertices: MutableList<PolygonPoint> = arrayListOf()

                val start = line.start
                val end = line.end;

                var startx = start.x.toDouble()
                var endx = end.x.toDouble()

                var starty = start.y.toDouble()
                var endy = end.y.toDouble()

                // Length of the segment; if start equals end, this is zero and the offsets below
                // become NaN.
                var denom = sqrt((startx - endx) * (startx - endx) + (starty - endy) * (starty - endy))

                var thikness = (width/2).toDouble()


                // Offset of half the width, perpendicular to the line; for start (0,0), end (2,0)
                // and width 0.1, denom is 2, so this gives (0, -0.05) and the mirrored offset
                // gives (0, 0.05).
                var nx = thikness * (endy - starty) / denom
                var ny = thikness * (startx - endx) / denom

                thikness = -width/2.toDouble();

                var nx2 = thikness * (endy - starty) / denom
                var ny2 = thikness * (startx - endx) / denom

                // The corners go around the rectangle in order; for the example above they are
                // (0,0.05), (0,-0.05), (2,-0.05) and (2,0.05).
                vertices.add(PolygonPoint(startx + nx2, starty + ny2));
                vertices.add(PolygonPoint(startx + nx, starty + ny));

                vertices.add(PolygonPoint(endx + nx, endy + ny));
                vertices.add(PolygonPoint(endx + nx2, endy + ny2));

                val poly = Polygon(vertices);

                return@withContext generateMesh(poly)
            }
        }
    }

    @Throws(InterruptedException::class)
    suspend fun buildMultiPolygonMesh(multiPolygonGeometry: MultiPolygonGeometry): MeshData {
        return runBlocking {
            withContext(Dispatchers.Default + buildJob) {

                // With no polygons, this empty mesh is the result.
                var finalMesh = MeshData(emptyList(), emptyList())

                // collects the vertices of all polygons; the result is not used
                val centerPolyBuilder = PolygonGeometry.Builder()

                for (poly in multiPolygonGeometry.polygons) {
                    for (v in poly.vertices) {
                        centerPolyBuilder.addVertex(v)
                    }
                    // Merging happens one part at a time, so each merge takes the accumulated mesh
                    // plus the next part.
                    finalMesh = MeshData.merge(listOf(finalMesh, buildPolygonMesh(poly)))
                }

                return@withContext finalMesh
            }
        }
    }

    suspend fun buildPolygonMesh(polygonData: PolygonGeometry) : MeshData {
        return runBlocking {
            // Precomputed indices are used as given, against the outer vertices only, and holes
            // are not read on this path.
            if(polygonData.triangulatedIndices.isNotEmpty()) {
                var vertices: MutableList<Vertex> = arrayListOf()

                for (v in polygonData.vertices) {
                    val vertex = Vertex.builder()
                        .setPosition(Vector3(v.x.toFloat(), v.y.toFloat(), 0f))
                        .build()
                    vertices.add(vertex)
                }

                return@runBlocking MeshData(polygonData.triangulatedIndices, vertices)
            }

            else {
                var points: MutableList<PolygonPoint> = arrayListOf();

                for (v in polygonData.vertices) {
                    points.add(PolygonPoint(v.x, v.y))
                }

                val polygon = Polygon(points)

                // Each hole becomes its own poly2tri polygon, built from that hole's vertices,
                // before the list is cleared for the next hole.
                if (polygonData.holes.isNotEmpty()) {
                    val pointslist: MutableList<PolygonPoint> = arrayListOf()

                    for (hole in polygonData.holes) {
                        for (v in hole.vertices) {
                            pointslist.add(PolygonPoint(v.x, v.y))
                        }
                        polygon.addHole(Polygon(pointslist))
                        pointslist.clear()
                    }
                }

                return@runBlocking generateMesh(polygon)
            }
        }
    }
}
