// Stand-in for Sceneform's com.google.ar.sceneform.collision.CollisionShape (not served).
package com.google.ar.sceneform.collision;

import com.google.ar.sceneform.math.Vector3;

public abstract class CollisionShape {
    /** Whether the point, in the owning node's local space, lies in the shape. */
    public abstract boolean contains(Vector3 localPoint);
}
