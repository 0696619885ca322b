/*
 * Declares an empty abstract base type that FillMaterial extends.
 */
package com.ixvetix.maps.renderer.material

abstract class BaseMaterial
