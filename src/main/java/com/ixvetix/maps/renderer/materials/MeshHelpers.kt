/*
 * Offers polygon mesh building and submesh creation as top-level functions that forward to the
 * matching methods on the geometry and the mesh data.
 */
package com.ixvetix.maps.renderer.materials

import com.google.ar.sceneform.rendering.Material
import com.ixvetix.maps.domain.Geometry
import com.ixvetix.maps.renderer.util.MeshData

fun meshData(polygon: Geometry.Polygon): MeshData = polygon.meshData()

fun meshData(multiPolygon: Geometry.MultiPolygon): MeshData = multiPolygon.meshData()

fun buildSubmesh(meshData: MeshData, material: Material) = meshData.buildSubmesh(material)
