/*
 * Pairs a layer id with whether that layer is shown.
 */
package com.ixvetix.maps.domain

data class LayerVisibility(val id: String, val visible: Boolean)
