package com.ixvetix.maps.domain

/**
 * A named layer of scene objects, drawn in list order.
 */
data class Layer(val id: String, val objects: List<SceneObject>)
