/*
 * Renders a polygon zone in two stages. initGeometry parses the scene object's polygon and blocks
 * while its mesh is built, then initMaterial builds the fill material and generates the mesh with
 * it. The border is built lazily: update gathers border color and width into a builder across
 * calls, and once the builder is ready it configures the border material on the main scope and
 * attaches the border child node. The builder is then set to null, so later border color and width
 * values are dropped while fill color keeps updating. reposition stores point for translate and
 * moves the node with its z kept.
 */
package com.ixvetix.maps.renderer.node.keepoutzone

import android.content.Context

import com.google.ar.sceneform.Node
import com.google.ar.sceneform.rendering.ModelRenderable
import com.ixvetix.maps.domain.Geometry
import com.ixvetix.maps.domain.Position
import com.ixvetix.maps.domain.SceneObject
import com.ixvetix.maps.domain.Style
import com.ixvetix.maps.renderer.api.Repositionable
import com.ixvetix.maps.renderer.api.Stylable
import com.ixvetix.maps.renderer.geometry.PolygonGeometry
import com.ixvetix.maps.renderer.material.KozBorderMaterialConfiguration
import com.ixvetix.maps.renderer.material.KozBorderMaterialShaderBacked
import com.ixvetix.maps.renderer.material.StandardMaterial
import com.ixvetix.maps.renderer.node.base.RenderableNode
import com.ixvetix.maps.renderer.util.GeometryParser
import com.ixvetix.maps.renderer.util.MeshBuilder
import com.ixvetix.maps.renderer.util.MeshData

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Visual representation of keep out zone, where main part is assigned with [StandardMaterial],
 * and outer border is rendered with [KozBorderMaterialShaderBacked].
 *
 * The border is kept in a separate [Node].
 */
class KeepOutZoneNode(
    override val context: Context,
    override val sceneObject: SceneObject,
) : RenderableNode(context, sceneObject), Repositionable, Stylable {

    /**
     * Order matters: prepareMesh reads geometry, so geometry must be assigned first.
     */
    override fun initGeometry() {
        geometry = parseGeometry()
        meshData = prepareMesh()
    }

    override suspend fun initMaterial() {
        StandardMaterial.buildAsync(context).also { newMaterial ->
            material = newMaterial
            // The mesh is generated with the same material instance that was just stored in
            // material.
            generateMesh(newMaterial.material)
        }
    }

    override fun parseGeometry(): PolygonGeometry {
        // Throws ClassCastException when the scene object's geometry is not a polygon.
        val polygon = sceneObject.geometry as Geometry.Polygon
        return GeometryParser.parsePolygon(polygon)
    }

    private var point = Position(0.0, 0.0)

    /**
     * Set to null once the border configuration is built, which makes the border setup happen at
     * most once.
     */
    private var borderMaterialConfigurationBuilder: KozBorderMaterialConfiguration.Builder? =
        KozBorderMaterialConfiguration.Builder()
    private var borderMaterial = KozBorderMaterialShaderBacked(context)
    private var borderNode = Node()

    init {
        name = sceneObject.id
    }

    override val stylableType = "KeepOutZone"

    /**
     * Called from initGeometry after geometry is set; the cast fails if geometry is not a
     * PolygonGeometry.
     */
    fun prepareMesh(): MeshData {
        // Blocks until the polygon mesh is built
        return runBlocking {
            MeshBuilder.buildPolygonMesh(geometry as PolygonGeometry)
        }
    }

    fun setupBorderNode() {
        val orderedPoints = borderMaterial.getOrderedPoints(sceneObject.geometry as Geometry.Polygon)
        val renderableDefinition = borderMaterial.renderableDefinitionFor(orderedPoints)
        // get() waits on the renderable's build future, so this call blocks until the border model
        // is ready.
        val modelRenderable =  ModelRenderable.builder().setSource(renderableDefinition).build().get()
        modelRenderable.isShadowCaster = false
        modelRenderable.isShadowReceiver = false
        borderNode.renderable = modelRenderable
        // The border child joins the node only after the border material has been configured.
        addChild(borderNode)
    }

    override fun reposition(newPosition: Position) {
        point = newPosition
        // Keeps the current z so only x and y move.
        localPosition = newPosition.asVector3(localPosition.z)
    }

    override fun translate(dx: Double, dy: Double) {
        reposition(Position(point.x + dx, point.y + dy))
    }

    override fun setVisible(visible: Boolean) {
        isEnabled = visible
    }

    override fun update(style: Style) {
        style.fillColor?.also { color ->
            material?.setColor(color)
        }
        style.borderColor?.also { color ->
            borderMaterialConfigurationBuilder?.color = color
        }
        style.borderWidth?.also { width ->
            borderMaterialConfigurationBuilder?.lineWidth = width.toFloat().scaleConvertedMeters()
        }
        // Until readyToBuild returns true, color and width accumulate in the builder across update
        // calls.
        borderMaterialConfigurationBuilder?.takeIf {
            it.readyToBuild()
        }?.also { builder ->
            val materialConfiguration = builder.build()
            borderMaterialConfigurationBuilder = null

            // Configuration and attaching run as a coroutine on the main dispatcher, so the border
            // appears after update has returned.
            MainScope().launch {
                borderMaterial.configure(materialConfiguration)
                setupBorderNode()
            }
        }
        // Runs on every update: a style without a border color hides the border node, including
        // one already built.
        borderNode.isEnabled = style.borderColor != null
    }
}
