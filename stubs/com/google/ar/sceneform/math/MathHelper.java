// Stand-in for Sceneform's com.google.ar.sceneform.math.MathHelper (not served).
package com.google.ar.sceneform.math;

public class MathHelper {
    public static boolean almostEqualRelativeAndAbs(float a, float b) {
        float diff = Math.abs(a - b);
        return diff <= 1.0e-6f || diff <= Math.max(Math.abs(a), Math.abs(b)) * 1.0e-6f;
    }

    public static float clamp(float value, float min, float max) { return Math.max(min, Math.min(max, value)); }

    public static float lerp(float a, float b, float t) { return a + (b - a) * t; }
}
