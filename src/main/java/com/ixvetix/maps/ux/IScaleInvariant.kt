/*
 * Callback contract for a component handed a Vector3 through onScaleInvariant.
 */
package com.ixvetix.maps.ux

import com.google.ar.sceneform.math.Vector3

public interface IScaleInvariant {
    public fun onScaleInvariant(scaleInvariantValue: Vector3)
}
