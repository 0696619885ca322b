// Stand-in for Sceneform's com.google.ar.sceneform.Camera (not served): a node with a projection matrix; turns
// screen points into rays through the scene's view, computed for real.
package com.google.ar.sceneform;

import android.view.View;
import com.google.ar.sceneform.collision.Ray;
import com.google.ar.sceneform.math.Matrix;
import com.google.ar.sceneform.math.Vector3;

/**
 * Inherits Node's setParent unchanged, so this camera can be reparented. Sceneform's Camera throws
 * UnsupportedOperationException there, because its parent is always the scene.
 */
public class Camera extends Node {
    private Matrix projectionMatrix = new Matrix();

    public Matrix getProjectionMatrix() { return projectionMatrix; }

    public void setProjectionMatrix(Matrix matrix) { this.projectionMatrix = new Matrix(matrix.data); }

    public Matrix getViewMatrix() {
        Matrix view = new Matrix();
        Matrix.invert(getWorldModelMatrix(), view);
        return view;
    }

    private Matrix viewProjection() {
        Matrix out = new Matrix();
        Matrix.multiply(projectionMatrix, getViewMatrix(), out);
        return out;
    }

    public Ray screenPointToRay(float x, float y) {
        View view = getScene() == null ? null : getScene().getView();
        float width = view == null || view.getWidth() == 0 ? 1f : view.getWidth();
        float height = view == null || view.getHeight() == 0 ? 1f : view.getHeight();
        float ndcX = 2f * x / width - 1f;
        float ndcY = 1f - 2f * y / height;
        Matrix inverse = new Matrix();
        Matrix.invert(viewProjection(), inverse);
        Vector3 near = inverse.transformPoint(new Vector3(ndcX, ndcY, -1f));
        Vector3 far = inverse.transformPoint(new Vector3(ndcX, ndcY, 1f));
        return new Ray(near, Vector3.subtract(far, near));
    }

    public Vector3 worldToScreenPoint(Vector3 point) {
        View view = getScene() == null ? null : getScene().getView();
        float width = view == null ? 1f : view.getWidth();
        float height = view == null ? 1f : view.getHeight();
        Vector3 ndc = viewProjection().transformPoint(point);
        return new Vector3((ndc.x + 1f) / 2f * width, (1f - ndc.y) / 2f * height, 0f);
    }
}
