// Stand-in for Filament's com.google.android.filament.Colors (Sceneform's renderer, not served): colour-space
// conversion, computed for real.
package com.google.android.filament;

public class Colors {
    public enum RgbaType { SRGB, LINEAR, PREMULTIPLIED_SRGB, PREMULTIPLIED_LINEAR }

    /** The colour in linear space with premultiplied alpha: sRGB types are decoded, others already premultiplied. */
    public static float[] toLinear(RgbaType type, float r, float g, float b, float a) {
        float[] out = {r, g, b, a};
        if (type == RgbaType.SRGB || type == RgbaType.PREMULTIPLIED_SRGB) {
            for (int i = 0; i < 3; i++) {
                float c = out[i];
                out[i] = c <= 0.04045f ? c / 12.92f : (float) Math.pow((c + 0.055f) / 1.055f, 2.4f);
            }
        }
        if (type == RgbaType.SRGB || type == RgbaType.LINEAR) {
            for (int i = 0; i < 3; i++) out[i] *= a;
        }
        return out;
    }
}
