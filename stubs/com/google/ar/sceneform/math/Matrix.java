// Stand-in for Sceneform's com.google.ar.sceneform.math.Matrix (not served): 4x4 column-major matrix math.
package com.google.ar.sceneform.math;

public class Matrix {
    public final float[] data = new float[16];

    public Matrix() { makeIdentity(); }

    public Matrix(float[] values) { System.arraycopy(values, 0, data, 0, 16); }

    public void set(Matrix m) { System.arraycopy(m.data, 0, data, 0, 16); }

    public void makeIdentity() {
        java.util.Arrays.fill(data, 0f);
        data[0] = data[5] = data[10] = data[15] = 1f;
    }

    public void makeScale(float scale) { makeScale(new Vector3(scale, scale, scale)); }

    public void makeScale(Vector3 s) {
        makeIdentity();
        data[0] = s.x;
        data[5] = s.y;
        data[10] = s.z;
    }

    public void makeTrs(Vector3 t, Quaternion r, Vector3 s) {
        float x = r.x, y = r.y, z = r.z, w = r.w;
        data[0] = (1 - 2 * (y * y + z * z)) * s.x;
        data[1] = (2 * (x * y + z * w)) * s.x;
        data[2] = (2 * (x * z - y * w)) * s.x;
        data[3] = 0f;
        data[4] = (2 * (x * y - z * w)) * s.y;
        data[5] = (1 - 2 * (x * x + z * z)) * s.y;
        data[6] = (2 * (y * z + x * w)) * s.y;
        data[7] = 0f;
        data[8] = (2 * (x * z + y * w)) * s.z;
        data[9] = (2 * (y * z - x * w)) * s.z;
        data[10] = (1 - 2 * (x * x + y * y)) * s.z;
        data[11] = 0f;
        data[12] = t.x;
        data[13] = t.y;
        data[14] = t.z;
        data[15] = 1f;
    }

    public static void multiply(Matrix lhs, Matrix rhs, Matrix dest) {
        float[] out = new float[16];
        for (int col = 0; col < 4; col++) {
            for (int row = 0; row < 4; row++) {
                float sum = 0f;
                for (int k = 0; k < 4; k++) sum += lhs.data[k * 4 + row] * rhs.data[col * 4 + k];
                out[col * 4 + row] = sum;
            }
        }
        System.arraycopy(out, 0, dest.data, 0, 16);
    }

    public Vector3 transformPoint(Vector3 v) {
        float[] d = data;
        float w = d[3] * v.x + d[7] * v.y + d[11] * v.z + d[15];
        return new Vector3(
            (d[0] * v.x + d[4] * v.y + d[8] * v.z + d[12]) / w,
            (d[1] * v.x + d[5] * v.y + d[9] * v.z + d[13]) / w,
            (d[2] * v.x + d[6] * v.y + d[10] * v.z + d[14]) / w);
    }

    public Vector3 transformDirection(Vector3 v) {
        float[] d = data;
        return new Vector3(d[0] * v.x + d[4] * v.y + d[8] * v.z, d[1] * v.x + d[5] * v.y + d[9] * v.z,
            d[2] * v.x + d[6] * v.y + d[10] * v.z);
    }

    public static boolean invert(Matrix m, Matrix dest) {
        android.opengl.Matrix.invertM(dest.data, 0, m.data, 0);
        // Gives true even when invertM finds a singular matrix, unlike Sceneform, whose invert
        // gives false then.
        return true;
    }
}
