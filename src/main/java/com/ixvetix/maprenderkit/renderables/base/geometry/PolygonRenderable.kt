/*
 * Draws a polygon geometry onto an Android Canvas by projecting every world coordinate to screen
 * space through the camera. The instance render reads the current state and hands off to the
 * companion render. The companion render builds one path from all rings, fills it when a fill is
 * set, and strokes only the outer ring when a stroke is set. Colors are resolved for the given
 * interface style, and the stroke width is converted to screen size using the camera and display
 * scale.
 */
package com.ixvetix.maprenderkit.renderables.base.geometry

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import com.ixvetix.maprenderkit.camera.Camera
import com.ixvetix.maprenderkit.geometry.Geometry
import com.ixvetix.maprenderkit.renderables.Renderable
import com.ixvetix.maprenderkit.renderables.RenderableState
import com.ixvetix.maprenderkit.renderers.canvas.CanvasRenderable
import com.ixvetix.maprenderkit.styling.ColorSet
import com.ixvetix.maprenderkit.styling.InterfaceStyle
import com.ixvetix.maprenderkit.styling.Stroke
import com.ixvetix.maprenderkit.styling.screenSize
import com.ixvetix.maprenderkit.styling.toAndroidGraphicsColor

data class PolygonRenderable(
  override val id: String,
  override var state: State
) : Renderable<PolygonRenderable.State>, CanvasRenderable {
  data class Style(
    val id: String,
    var fill: ColorSet? = null,
    var stroke: Stroke? = null
  )

  data class State(override var geometry: Geometry.Polygon, var style: Style) :
    RenderableState<Geometry.Polygon> {
    override val type = "PolygonRenderable"
  }

  override fun render(
    canvas: Canvas,
    interfaceStyle: InterfaceStyle,
    camera: Camera<Matrix>,
    displayScale: Double
  ) {
    // Save and restore return the canvas to the caller unchanged, wrapping the nested save and
    // restore inside the companion render.
    canvas.save()
    // Reading the property once makes geometry and style come from the same State object.
    val state = this.state
    render(
      canvas,
      state.geometry,
      state.style.fill,
      state.style.stroke,
      interfaceStyle,
      camera,
      displayScale
    )
    canvas.restore()
  }

  /**
   * Wraps the geometry and style in a new State.
   */
  constructor(id: String, geometry: Geometry.Polygon, style: Style) : this(
    id,
    State(geometry, style)
  )

  companion object {
    fun render(
      canvas: Canvas,
      polygon: Geometry.Polygon,
      fill: ColorSet?,
      stroke: Stroke?,
      interfaceStyle: InterfaceStyle,
      camera: Camera<Matrix>,
      displayScale: Double
    ) {
      canvas.save()
      // Even-odd filling leaves the inner rings as holes.
      val path = Path().apply {
        fillType = Path.FillType.EVEN_ODD
        // Each ring becomes its own closed subpath, so every ring needs at least one point because
        // index 0 is read: a four-point ring gives one moveTo, three lineTo calls and a close.
        for (line in polygon.coordinates) {
          camera.worldToScreen(line[0].x, line[0].y).let { position ->
            moveTo(
              position.x.toFloat(),
              position.y.toFloat()
            )
          }
          for (point in line.drop(1)) {
            camera.worldToScreen(point.x, point.y).let { position ->
              lineTo(
                position.x.toFloat(),
                position.y.toFloat()
              )
            }
          }
          close()
        }
      }
      fill?.let { fillColor ->
        val paint = Paint().apply {
          style = Paint.Style.FILL
          color = fillColor.colorFor(interfaceStyle).toAndroidGraphicsColor()
        }
        canvas.drawPath(path, paint)
      }

      stroke?.let { s ->
        val paint = Paint().apply {
          style = Paint.Style.STROKE
          // The stroke measure is turned into pixels from the camera and display scale, so the
          // line width follows both.
          strokeWidth = screenSize(s.measure, camera, displayScale).toFloat()
          color = s.color.colorFor(interfaceStyle).toAndroidGraphicsColor()
        }
        // Only the first ring is stroked.
        val ring = polygon.coordinates.first()
        // A separate path is built so that the inner rings, which are part of the fill path, get
        // no outline.
        val line = Path().apply {
          camera.worldToScreen(ring[0].x, ring[0].y).let { position ->
            moveTo(
              position.x.toFloat(),
              position.y.toFloat()
            )
          }
          ring.drop(1).forEach { point ->
            camera.worldToScreen(point.x, point.y).let { position ->
              lineTo(
                position.x.toFloat(),
                position.y.toFloat()
              )
            }
          }
          close()
        }
        canvas.drawPath(line, paint)
      }
      canvas.restore()
    }
  }
}
