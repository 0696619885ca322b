/*
 * Builds a border mesh for a four-corner polygon. Each corner is duplicated into an inner and an
 * outer vertex, giving eight vertices joined by a fixed list of eight triangles. Each vertex's UV
 * carries its role in u and the scaled line width in v. A color change is pushed to the material
 * directly. A width change only fires onVertexInfoChanged, so the owner must rebuild the vertices.
 */
package com.ixvetix.maps.renderer.materials

import com.google.ar.sceneform.rendering.Color
import com.google.ar.sceneform.rendering.Material
import com.google.ar.sceneform.rendering.Vertex
import com.ixvetix.maps.domain.Geometry
import com.ixvetix.maps.domain.Geometry.Polygon
import com.ixvetix.maps.renderer.util.MeshData

class KozBorderMaterial : WrappedMaterial(), MeshDataBuilding<Polygon>, VertexParametered {
  override val material: Material = MaterialFactory.materialFor(MaterialFactory.MaterialType.KOZ_BORDER)

  override var onVertexInfoChanged: (() -> Unit)? = null

  var color: Color = MaterialFactory.defaultMaterialColor
    set(value) {
      // Skips the upload when the color is unchanged.
      if (field != value) {
        field = value
        material.setUnlitColor("color", value)
      }
    }

  // Border width; passed to the shader scaled down by 100 as the UV's v value.
  var lineWidth: Float = 0.01F
    set(value) {
      if (field != value) {
        field = value
        // Vertex UVs hold the width, so the mesh must be rebuilt; this class does not rebuild it.
        onVertexInfoChanged?.invoke()
      }
    }

  // Two triangles per side, each joining one corner's inner/outer vertex pair
  // to the next corner's pair.
  private val indices = listOf(
      0, 1, 3,
      0, 3, 2,

      2, 3, 5,
      2, 5, 4,

      4, 5, 7,
      4, 7, 6,

      6, 7, 1,
      6, 1, 0
  )

  @Suppress("MagicNumber")
  override fun meshData(geometry: Polygon): MeshData {
    val orderedPoints = getOrderedPoints(geometry)
    val vertices = verticesFor(orderedPoints)
    // Four corners times two vertices each.
    require(vertices.size == 8)

    return MeshData(
        triangleIndices = indices,
        meshVertices = vertices
    )
  }

  override fun setVertexParameters(builder: Vertex.Builder, index: Int): Vertex.Builder {
    // Even indices are inner vertices and odd indices are outer ones. The pairs follow the
    // reordered corners, and any index outside 0..7 throws.
    val type = when (index) {
      0 -> KozPointType.LOWER_LEFT_INNER
      1 -> KozPointType.LOWER_LEFT_OUTER
      2 -> KozPointType.LOWER_RIGHT_INNER
      3 -> KozPointType.LOWER_RIGHT_OUTER
      4 -> KozPointType.UPPER_RIGHT_INNER
      5 -> KozPointType.UPPER_RIGHT_OUTER
      6 -> KozPointType.UPPER_LEFT_INNER
      7 -> KozPointType.UPPER_LEFT_OUTER
      else -> throw IllegalStateException("Unexpected index, did KOZ requirements change?")
    }
    // For example, the default 0.01 becomes v = 0.0001.
    val widthScaled = lineWidth / 100F
    return builder.setUvCoordinate(Vertex.UvCoordinate(type.floatValue, widthScaled))
  }

  private fun getOrderedPoints(geometry: Polygon): List<Geometry.Point> {
    // The exterior ring must be a closed ring of four corners.
    require(geometry.exteriorRing.coordinates.size == 5)
    require(geometry.exteriorRing.coordinates.first() == geometry.exteriorRing.coordinates.last())
    val exteriorCoordinates = geometry.exteriorRing.coordinates.dropLast(1)

    // Find the corner with the smallest x and y
    val topLeft = exteriorCoordinates.reduce { acc, coordinate ->
      if (coordinate.x <= acc.x && coordinate.y <= acc.y) coordinate else acc
    }

    val topLeftIndex = exteriorCoordinates.indexOf(topLeft)

    // Put that corner at position 0, keeping the ring's order for the rest
    val reorderedPoints = exteriorCoordinates
      .subList(topLeftIndex, exteriorCoordinates.lastIndex + 1)
      .toMutableList()

    // At index 0 the first sublist already holds every corner.
    if (topLeftIndex > 0) {
      reorderedPoints.addAll(exteriorCoordinates.subList(0, topLeftIndex))
    }

    // Each corner yields an inner and an outer vertex
    return reorderedPoints.flatMap { point -> listOf(point, point) }
  }

  /**
   * The values 0.1 to 0.8 in steps of 0.1 tell the shader which of the eight corner roles a vertex
   * has.
   */
  private enum class KozPointType {
    LOWER_LEFT_INNER {
      override var floatValue = 0.1F
    },
    LOWER_LEFT_OUTER {
      override var floatValue = 0.2F
    },
    LOWER_RIGHT_INNER {
      override var floatValue = 0.3F
    },
    LOWER_RIGHT_OUTER {
      override var floatValue = 0.4F
    },
    UPPER_RIGHT_INNER {
      override var floatValue = 0.5F
    },
    UPPER_RIGHT_OUTER {
      override var floatValue = 0.6F
    },
    UPPER_LEFT_INNER {
      override var floatValue = 0.7F
    },
    UPPER_LEFT_OUTER {
      override var floatValue = 0.8F
    };

    abstract var floatValue: Float
  }
}
