/*
 * Renders a multipoint scene object as a group of child dirt squares that share one material.
 * initGeometry must run before initMaterial, because initMaterial builds the material and then
 * creates one DirtNode for each point in the parsed geometry. A style update recolours the shared
 * material, so it changes every child at once.
 */
package com.ixvetix.maps.renderer.node.dirt

import android.content.Context
import com.ixvetix.maps.domain.Geometry
import com.ixvetix.maps.domain.SceneObject
import com.ixvetix.maps.domain.Style
import com.ixvetix.maps.renderer.api.Stylable
import com.ixvetix.maps.renderer.geometry.MultiPointGeometry
import com.ixvetix.maps.renderer.material.StandardMaterial
import com.ixvetix.maps.renderer.node.base.RenderableNode
import com.ixvetix.maps.renderer.util.GeometryParser

class DirtContainerNode(override val context: Context, override val sceneObject: SceneObject) : RenderableNode(context, sceneObject), Stylable {
    override val stylableType: String

    init {
        name = sceneObject.id

        stylableType = sceneObject.type
    }

    override fun initGeometry() {
        geometry = parseGeometry()
    }

    override suspend fun initMaterial() {
        material = StandardMaterial.buildAsync(context)
        generateDirtNodes(material!!)
    }

    /**
     * Any geometry other than Geometry.MultiPoint makes this cast throw ClassCastException.
     */
    override fun parseGeometry(): MultiPointGeometry {
        return GeometryParser.parseMultiPoint(sceneObject.geometry as Geometry.MultiPoint)
    }

    /**
     * Each child is fully built before it is added, in the order of the points.
     */
    private suspend fun generateDirtNodes(material: StandardMaterial) {
        val geometry = geometry as MultiPointGeometry
        geometry.points.forEach {
            val dirtNode = DirtNode(context, material, it)
            dirtNode.initGeometry()
            dirtNode.initMaterial()
            addChild(dirtNode)
        }
    }

    /**
     * Disabling this parent also leaves every child dirt node inactive, so the whole group hides
     * together.
     */
    override fun setVisible(visible: Boolean) {
        isEnabled = visible
    }

    override fun update(style: Style) {
        style.fillColor?.let {
            material?.setColor(it)
        }
    }

}
