// Stand-in for Sceneform's com.google.ar.sceneform.collision.Box (not served): an axis-aligned box.
package com.google.ar.sceneform.collision;

import com.google.ar.sceneform.math.Vector3;

public class Box extends CollisionShape {
    private Vector3 size = Vector3.one();
    private Vector3 center = Vector3.zero();

    public Box() {}

    public Box(Vector3 size) { this(size, Vector3.zero()); }

    public Box(Vector3 size, Vector3 center) {
        this.size = new Vector3(size);
        this.center = new Vector3(center);
    }

    public Vector3 getSize() { return new Vector3(size); }

    public void setSize(Vector3 size) { this.size = new Vector3(size); }

    public Vector3 getCenter() { return new Vector3(center); }

    public void setCenter(Vector3 center) { this.center = new Vector3(center); }

    public Vector3 getExtents() { return size.scaled(0.5f); }

    @Override
    public boolean contains(Vector3 p) {
        Vector3 e = getExtents();
        return Math.abs(p.x - center.x) <= e.x && Math.abs(p.y - center.y) <= e.y && Math.abs(p.z - center.z) <= e.z;
    }
}
