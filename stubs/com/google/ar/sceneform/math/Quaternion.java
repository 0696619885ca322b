// Stand-in for Sceneform's com.google.ar.sceneform.math.Quaternion (not served): rotation math, called members only.
package com.google.ar.sceneform.math;

public class Quaternion {
    public float x;
    public float y;
    public float z;
    public float w = 1f;

    public Quaternion() {}

    public Quaternion(float x, float y, float z, float w) { set(x, y, z, w); }

    public Quaternion(Quaternion q) { set(q.x, q.y, q.z, q.w); }

    /** Rotation of angleDegrees about axis. */
    public Quaternion(Vector3 axis, float angleDegrees) {
        Vector3 n = axis.normalized();
        double half = Math.toRadians(angleDegrees) / 2.0;
        float s = (float) Math.sin(half);
        set(n.x * s, n.y * s, n.z * s, (float) Math.cos(half));
    }

    public void set(float x, float y, float z, float w) { this.x = x; this.y = y; this.z = z; this.w = w; }

    public static Quaternion identity() { return new Quaternion(); }

    public Quaternion normalized() {
        float l = (float) Math.sqrt(x * x + y * y + z * z + w * w);
        return l == 0f ? identity() : new Quaternion(x / l, y / l, z / l, w / l);
    }

    public Quaternion inverted() { return new Quaternion(-x, -y, -z, w); }

    public static Quaternion multiply(Quaternion a, Quaternion b) {
        return new Quaternion(
            a.w * b.x + a.x * b.w + a.y * b.z - a.z * b.y,
            a.w * b.y - a.x * b.z + a.y * b.w + a.z * b.x,
            a.w * b.z + a.x * b.y - a.y * b.x + a.z * b.w,
            a.w * b.w - a.x * b.x - a.y * b.y - a.z * b.z);
    }

    public Quaternion multiply(Quaternion q) { return multiply(this, q); }

    public Vector3 rotateVector(Vector3 v) {
        Quaternion p = multiply(multiply(this, new Quaternion(v.x, v.y, v.z, 0f)), inverted());
        return new Vector3(p.x, p.y, p.z);
    }

    public Vector3 inverseRotateVector(Vector3 v) { return inverted().rotateVector(v); }

    /** Rotation from Euler angles in degrees, applied z, then x, then y as Sceneform does. */
    public static Quaternion eulerAngles(Vector3 degrees) {
        Quaternion qx = new Quaternion(new Vector3(1f, 0f, 0f), degrees.x);
        Quaternion qy = new Quaternion(new Vector3(0f, 1f, 0f), degrees.y);
        Quaternion qz = new Quaternion(new Vector3(0f, 0f, 1f), degrees.z);
        return multiply(multiply(qy, qx), qz);
    }

    public static Quaternion slerp(Quaternion a, Quaternion b, float t) {
        // This stub flips b to the same hemisphere, lerps the four components and normalises the
        // result, which is not true spherical interpolation: the rotation speed changes along t,
        // and the inputs are not normalised first. Sceneform's slerp interpolates along the arc.
        float dot = a.x * b.x + a.y * b.y + a.z * b.z + a.w * b.w;
        Quaternion end = dot < 0 ? new Quaternion(-b.x, -b.y, -b.z, -b.w) : b;
        return new Quaternion(a.x + (end.x - a.x) * t, a.y + (end.y - a.y) * t,
            a.z + (end.z - a.z) * t, a.w + (end.w - a.w) * t).normalized();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Quaternion)) return false;
        Quaternion q = (Quaternion) o;
        return MathHelper.almostEqualRelativeAndAbs(x * q.x + y * q.y + z * q.z + w * q.w, 1f)
            || MathHelper.almostEqualRelativeAndAbs(x * q.x + y * q.y + z * q.z + w * q.w, -1f);
    }

    @Override
    public int hashCode() { return java.util.Objects.hash(x, y, z, w); }

    @Override
    public String toString() { return "[x=" + x + ", y=" + y + ", z=" + z + ", w=" + w + "]"; }
}
