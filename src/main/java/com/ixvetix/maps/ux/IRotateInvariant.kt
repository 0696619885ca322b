/*
 * Callback contract for a component handed a quaternion through onRotationInvariant.
 */
package com.ixvetix.maps.ux

import com.google.ar.sceneform.math.Quaternion

public interface IRotateInvariant {
    public fun onRotationInvariant(invariantQuaternion: Quaternion)
}
