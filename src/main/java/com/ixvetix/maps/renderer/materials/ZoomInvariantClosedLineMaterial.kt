/*
 * Builds a triangle mesh for a polygon's exterior ring and supplies per-vertex shader parameters
 * for a closed line of fixed on-screen width. meshData expands the ring into joinable segments
 * with Expander, merges triangle corners that share an id into one indexed vertex, and records
 * each vertex's point type and join angles in pointInfoMap. setVertexParameters reads that map by
 * vertex index, so meshData must run first for the same geometry. Changing lineWidth or
 * strokePosition fires onVertexInfoChanged so the vertex data can be rebuilt, while a color change
 * goes straight to the material.
 */
package com.ixvetix.maps.renderer.materials

import com.google.ar.sceneform.rendering.Color
import com.google.ar.sceneform.rendering.Material
import com.google.ar.sceneform.rendering.Vertex
import com.ixvetix.maps.domain.Geometry
import com.ixvetix.maps.renderer.materials.expanders.Expander
import com.ixvetix.maps.renderer.materials.expanders.LineSegmentData
import com.ixvetix.maps.renderer.util.MeshData

/**
 * Closed line material whose line width stays the same irrespective of zoom level. The vertex type and line width are
 * passed in the UV coordinate: x holds the [Expander.ClosedLinePointType] int value divided by 10 and y holds the
 * line width divided by 100.
 *
 * The red color channel holds the stroke position (1 for interior, 0.5 for centered, 0 for exterior). The green
 * channel holds the incoming radians and the blue channel the outgoing radians of the joined vertex, both mapped
 * from [-π, π] to [0, 1].
 */
internal class ZoomInvariantClosedLineMaterial : WrappedMaterial(), MeshDataBuilding<Geometry.Polygon>,
                                                 VertexParametered {
    override var onVertexInfoChanged: (() -> Unit)? = null

    override val material: Material =
        MaterialFactory.materialFor(MaterialFactory.MaterialType.ZOOM_INVARIANT_CLOSED_LINE)

    var color: Color = MaterialFactory.defaultMaterialColor
        set(value) {
            if (field != value) {
                field = value

                // Color is a material parameter rather than vertex data, so no vertex rebuild is
                // triggered.
                material.setUnlitColor("color", value)
            }
        }

    var lineWidth: Float = .01f
        set(value) {
            if (field != value) {
                field = value
                // Width is stored in each vertex's UV y component, so listeners must regenerate
                // the vertices for it to take effect.
                onVertexInfoChanged?.invoke()
            }
        }

    var strokePosition = Expander.StrokePosition.CENTERED
        set(value) {
            if (field != value) {
                field = value
                onVertexInfoChanged?.invoke()
            }
        }

    /**
     * Keyed by the vertex index assigned in meshData; setVertexParameters looks up each vertex's
     * entry here.
     */
    private var pointInfoMap = mutableMapOf<Int, PointInfo>()

    override fun meshData(geometry: Geometry.Polygon): MeshData {
        val externalRing = geometry.exteriorRing

        val expander = Expander()
        val segments: List<LineSegmentData> = expander.lineSegmentData(externalRing)
        // Maps every position id, both edge corners and triangle corners, to the segment that owns
        // it, so each vertex's incoming and outgoing angles can be found later. If two segments
        // share an id, the later one wins.
        val lookup = mutableMapOf<String, Expander.ShaderExpandedJoinableData>()
        val joinableSegments = segments.map {
            // Throws IllegalArgumentException if the expander returns any segment that is not
            // JoinData.
            require(it is Expander.JoinData)
            Expander.ShaderExpandedJoinableData(it)
        }

        joinableSegments.forEach { joinableData ->
            fun Expander.IdentifiablePosition?.addToMap() {
                this?.let { lookup[it.id] = joinableData }
            }

            joinableData.negativeIncoming.addToMap()
            joinableData.negativeOutgoing.addToMap()
            joinableData.positiveIncoming.addToMap()
            joinableData.positiveOutgoing.addToMap()

            joinableData.triangles.forEach { triangle ->
                triangle.a.addToMap()
                triangle.b.addToMap()
                triangle.c.addToMap()
            }
        }

        val triangles = expander.triangles(joinableSegments)

        var currentIndex = 0
        val indexLookup = mutableMapOf<String, Int>()
        val pointsData = mutableListOf<Expander.IdentifiablePosition>()
        val indices = mutableListOf<Int>()

        // Returns the index of an already known position or registers it as a new point
        fun getIndex(position: Expander.IdentifiablePosition): Int {
            // Corners with the same id get the same index, so indices follow first-seen order. For
            // example, triangles (A,B,C) and (C,B,D) give indices 0,1,2,2,1,3 over four points.
            return if (indexLookup.containsKey(position.id)) {
                indexLookup[position.id]!!
            } else {
                val index = currentIndex
                indexLookup[position.id] = currentIndex
                currentIndex++
                pointsData.add(position)
                index
            }
        }

        triangles.forEach { triangle ->
            val aIndex = getIndex(triangle.a)
            val bIndex = getIndex(triangle.b)
            val cIndex = getIndex(triangle.c)

            indices.add(aIndex)
            indices.add(bIndex)
            indices.add(cIndex)
        }

        // Vertex order matches the indices assigned by getIndex, because points are appended when
        // first registered.
        val vertices = pointsData.map { it.position }

        var currentPointIndex = 0
        pointsData.forEach { identifiablePosition ->

            val lookupItem = requireNotNull(lookup[identifiablePosition.id])

            // This counter equals the index getIndex gave the point, since pointsData is in index
            // order. The requireNotNull above throws if a triangle corner's id was never added to
            // lookup.
            val index = currentPointIndex
            currentPointIndex += 1

            pointInfoMap[index] = PointInfo(
                pointTypeForVertex(identifiablePosition),
                lookupItem.incomingRadians,
                lookupItem.outgoingRadians
            )
        }

        return MeshData(
            indices,
            verticesFor(vertices)
        )
    }

    private fun pointTypeForVertex(identifiablePosition: Expander.IdentifiablePosition): Expander.ClosedLinePointType {

        // Any pointType outside 1 to 4 throws IllegalStateException.
        return when (identifiablePosition.pointType) {
            1 -> Expander.ClosedLinePointType.JOIN_INNER
            2 -> Expander.ClosedLinePointType.MITER_OUTER
            3 -> Expander.ClosedLinePointType.BEVEL_INCOMING
            4 -> Expander.ClosedLinePointType.BEVEL_OUTGOING
            else -> error("Unsupported point type")
        }
    }

    override fun setVertexParameters(builder: Vertex.Builder, index: Int): Vertex.Builder {

        val pointInfo = requireNotNull(pointInfoMap[index])
        // The pointType intValue is divided by 10, so 3 gives x = 0.3. With the default lineWidth
        // of 0.01, y = 0.0001.
        val xCoordinate = pointInfo.pointType.intValue / 10f
        val yCoordinate = lineWidth / 100f

        val coordinate = Vertex.UvCoordinate(
            xCoordinate,
            yCoordinate
        )

        val strokeComponent = when (strokePosition) {
            Expander.StrokePosition.INTERIOR -> 1f
            Expander.StrokePosition.CENTERED -> 0.5f
            Expander.StrokePosition.EXTERIOR -> 0f
        }
        // Maps an angle from [-π, π] to [0, 1]: π/2 gives (π/2 + π) / 2π = 0.75, and 0 gives 0.5.
        // A null angle throws.
        val incomingComponent =
            ((requireNotNull(pointInfo.incomingRadians) + Math.PI) / (Math.PI * 2)).toFloat()
        val outgoingComponent =
            ((requireNotNull(pointInfo.outgoingRadians) + Math.PI) / (Math.PI * 2)).toFloat()
        val color =
            Color(
                strokeComponent,
                incomingComponent,
                outgoingComponent
            ).inverseTonemap()

        return builder.setUvCoordinate(coordinate).setColor(color)
    }

    /**
     * The angles are nullable because they are copied from the segment data, but
     * setVertexParameters requires them to be present.
     */
    private data class PointInfo(
        val pointType: Expander.ClosedLinePointType,
        val incomingRadians: Float?,
        val outgoingRadians: Float?
    )

}
