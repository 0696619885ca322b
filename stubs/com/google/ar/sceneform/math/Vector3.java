// Stand-in for Sceneform's com.google.ar.sceneform.math.Vector3 (not served): 3D vector math, called members only.
package com.google.ar.sceneform.math;

public class Vector3 {
    public float x;
    public float y;
    public float z;

    public Vector3() {}

    public Vector3(float x, float y, float z) { set(x, y, z); }

    public Vector3(Vector3 v) { set(v); }

    public void set(Vector3 v) { set(v.x, v.y, v.z); }

    public void set(float x, float y, float z) { this.x = x; this.y = y; this.z = z; }

    public float lengthSquared() { return x * x + y * y + z * z; }

    public float length() { return (float) Math.sqrt(lengthSquared()); }

    public Vector3 scaled(float a) { return new Vector3(x * a, y * a, z * a); }

    public Vector3 negated() { return scaled(-1f); }

    public Vector3 normalized() {
        float l = length();
        return l == 0f ? zero() : scaled(1f / l);
    }

    public static Vector3 add(Vector3 a, Vector3 b) { return new Vector3(a.x + b.x, a.y + b.y, a.z + b.z); }

    public static Vector3 subtract(Vector3 a, Vector3 b) { return new Vector3(a.x - b.x, a.y - b.y, a.z - b.z); }

    public static float dot(Vector3 a, Vector3 b) { return a.x * b.x + a.y * b.y + a.z * b.z; }

    public static Vector3 cross(Vector3 a, Vector3 b) {
        return new Vector3(a.y * b.z - a.z * b.y, a.z * b.x - a.x * b.z, a.x * b.y - a.y * b.x);
    }

    public static Vector3 lerp(Vector3 a, Vector3 b, float t) {
        return new Vector3(a.x + (b.x - a.x) * t, a.y + (b.y - a.y) * t, a.z + (b.z - a.z) * t);
    }

    public static boolean equals(Vector3 a, Vector3 b) {
        return MathHelper.almostEqualRelativeAndAbs(a.x, b.x)
            && MathHelper.almostEqualRelativeAndAbs(a.y, b.y)
            && MathHelper.almostEqualRelativeAndAbs(a.z, b.z);
    }

    public static Vector3 zero() { return new Vector3(); }

    public static Vector3 one() { return new Vector3(1f, 1f, 1f); }

    public static Vector3 forward() { return new Vector3(0f, 0f, -1f); }

    public static Vector3 back() { return new Vector3(0f, 0f, 1f); }

    public static Vector3 up() { return new Vector3(0f, 1f, 0f); }

    @Override
    public boolean equals(Object o) { return o instanceof Vector3 && equals(this, (Vector3) o); }

    @Override
    public int hashCode() { return java.util.Objects.hash(x, y, z); }

    @Override
    public String toString() { return "[x=" + x + ", y=" + y + ", z=" + z + "]"; }
}
