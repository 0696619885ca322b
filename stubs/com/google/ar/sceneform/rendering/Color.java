// Stand-in for Sceneform's com.google.ar.sceneform.rendering.Color (not served): an RGBA colour of 0..1 floats.
package com.google.ar.sceneform.rendering;

public class Color {
    public float r;
    public float g;
    public float b;
    public float a;

    public Color() { this(1f, 1f, 1f, 1f); }

    public Color(float r, float g, float b) { this(r, g, b, 1f); }

    public Color(float r, float g, float b, float a) { this.r = r; this.g = g; this.b = b; this.a = a; }

    public Color(Color c) { this(c.r, c.g, c.b, c.a); }

    public Color(int argb) {
        this(android.graphics.Color.red(argb) / 255f, android.graphics.Color.green(argb) / 255f,
            android.graphics.Color.blue(argb) / 255f, android.graphics.Color.alpha(argb) / 255f);
    }

    /** Sceneform keeps colours linear; this returns the sRGB-encoded colour, alpha unchanged. */
    public Color inverseTonemap() {
        return new Color(toSrgb(r), toSrgb(g), toSrgb(b), a);
    }

    private static float toSrgb(float c) {
        return c <= 0.0031308f ? c * 12.92f : (float) (1.055 * Math.pow(c, 1.0 / 2.4) - 0.055);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Color)) return false;
        Color c = (Color) o;
        return r == c.r && g == c.g && b == c.b && a == c.a;
    }

    @Override
    public int hashCode() { return java.util.Objects.hash(r, g, b, a); }

    @Override
    public String toString() { return "Color(" + r + ", " + g + ", " + b + ", " + a + ")"; }
}
