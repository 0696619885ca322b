/*
 * Renders a recommended keep-out zone as a polygon mesh built from the scene object's polygon
 * geometry. initGeometry must run first: it parses the polygon and builds the mesh data.
 * initMaterial then creates a standard material and passes it to generateMesh. Position is tracked
 * in point so that translate can apply deltas, and styling only changes the fill color.
 */
package com.ixvetix.maps.renderer.node.keepoutzone

import android.content.Context

import com.ixvetix.maps.domain.Geometry
import com.ixvetix.maps.domain.Position
import com.ixvetix.maps.domain.SceneObject
import com.ixvetix.maps.domain.Style
import com.ixvetix.maps.renderer.api.Repositionable
import com.ixvetix.maps.renderer.api.Stylable
import com.ixvetix.maps.renderer.enums.SceneObjectType
import com.ixvetix.maps.renderer.geometry.PolygonGeometry
import com.ixvetix.maps.renderer.material.StandardMaterial
import com.ixvetix.maps.renderer.node.base.RenderableNode
import com.ixvetix.maps.renderer.util.GeometryParser
import com.ixvetix.maps.renderer.util.MeshBuilder
import com.ixvetix.maps.renderer.util.MeshData

import kotlinx.coroutines.runBlocking

class RecommendedKeepOutZoneNode(
    override val context: Context,
    override val sceneObject: SceneObject,
) : RenderableNode(context, sceneObject),
    Stylable,
    Repositionable {
    override val stylableType = SceneObjectType.RECOMMENDED_KEEP_OUT_ZONE.type

    init {
        setName(sceneObject.id)
    }

    /**
     * Last position set by reposition, used as the base for translate deltas; it starts at the
     * origin, not at the polygon's location.
     */
    private var point: Position = Position(0.0, 0.0)

    /**
     * Geometry has to be assigned before prepareMesh, which casts it to PolygonGeometry.
     */
    override fun initGeometry() {
        geometry = parseGeometry()
        meshData = prepareMesh()
    }

    /**
     * The material is stored before generateMesh runs, so a later update can recolor it.
     */
    override suspend fun initMaterial() {
        StandardMaterial.buildAsync(context).let {
            material = it
            generateMesh(it.material)
        }
    }

    /**
     * Throws a cast error if the scene object's geometry is not a Geometry.Polygon.
     */
    override fun parseGeometry() = GeometryParser.parsePolygon(sceneObject.geometry as Geometry.Polygon)

    /**
     * runBlocking makes the calling thread wait for the mesh builder, so initGeometry returns only
     * with meshData ready.
     */
    fun prepareMesh(): MeshData = runBlocking {
        val geometry = geometry as PolygonGeometry
        MeshBuilder.buildPolygonMesh(geometry)
    }

    /**
     * The current z is kept, so repositioning only moves the zone within its plane.
     */
    override fun reposition(newPosition: Position) {
        point = newPosition
        localPosition = newPosition.asVector3(localPosition.z)
    }

    /**
     * For example, with point at (2, 3), translate(1, -1) repositions to (3, 2).
     */
    override fun translate(dx: Double, dy: Double) {
        reposition(Position(point.x + dx, point.y + dy))
    }

    override fun setVisible(visible: Boolean) {
        isEnabled = visible
    }

    /**
     * Only the fill color is applied; it is skipped when null or when the material has not been
     * built yet.
     */
    override fun update(style: Style) {
        style.fillColor?.let {
            material?.setColor(it)
        }
    }
}
