/*
 * Callback contract for a component handed a Vector3 through onTranslateInvariant.
 */
package com.ixvetix.maps.ux

import com.google.ar.sceneform.math.Vector3

public interface ITranslateInvariant {
    public fun onTranslateInvariant(translateInvariantValue: Vector3)
}
