package com.ixvetix.maps.renderer

/**
 * Marker interface for renderables that consume rotation.
 */
interface IRotationConsumer {
}
