// Stand-in for Sceneform's com.google.ar.sceneform.rendering.Vertex (not served): vertex data.
package com.google.ar.sceneform.rendering;

import com.google.ar.sceneform.math.Vector3;

public class Vertex {
    private Vector3 position = Vector3.zero();
    private Vector3 normal;
    private UvCoordinate uvCoordinate;
    private Color color;

    public Vector3 getPosition() { return position; }

    public void setPosition(Vector3 position) { this.position = position; }

    public Vector3 getNormal() { return normal; }

    public UvCoordinate getUvCoordinate() { return uvCoordinate; }

    public void setUvCoordinate(UvCoordinate uvCoordinate) { this.uvCoordinate = uvCoordinate; }

    public Color getColor() { return color; }

    public static Builder builder() { return new Builder(); }

    public static class UvCoordinate {
        public float x;
        public float y;

        public UvCoordinate(float x, float y) { this.x = x; this.y = y; }
    }

    public static class Builder {
        private final Vertex vertex = new Vertex();

        public Builder setPosition(Vector3 position) {
            vertex.position = new Vector3(position);
            return this;
        }

        public Builder setNormal(Vector3 normal) {
            vertex.normal = normal;
            return this;
        }

        public Builder setUvCoordinate(UvCoordinate uvCoordinate) {
            vertex.uvCoordinate = uvCoordinate;
            return this;
        }

        public Builder setColor(Color color) {
            vertex.color = color;
            return this;
        }

        /**
         * Returns the builder's single vertex each time, so setters called after build change
         * vertices already built; Sceneform's build makes a new Vertex per call.
         */
        public Vertex build() { return vertex; }
    }
}
