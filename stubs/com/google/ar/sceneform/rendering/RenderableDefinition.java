// Stand-in for Sceneform's com.google.ar.sceneform.rendering.RenderableDefinition (not served): vertices and
// submeshes of a model.
package com.google.ar.sceneform.rendering;

import java.util.ArrayList;
import java.util.List;

public class RenderableDefinition {
    private List<Vertex> vertices = new ArrayList<>();
    private List<Submesh> submeshes = new ArrayList<>();

    public List<Vertex> getVertices() { return vertices; }

    public void setVertices(List<Vertex> vertices) { this.vertices = vertices; }

    public List<Submesh> getSubmeshes() { return submeshes; }

    public void setSubmeshes(List<Submesh> submeshes) { this.submeshes = submeshes; }

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private final RenderableDefinition definition = new RenderableDefinition();

        public Builder setVertices(List<Vertex> vertices) {
            definition.vertices = vertices;
            return this;
        }

        public Builder setSubmeshes(List<Submesh> submeshes) {
            definition.submeshes = submeshes;
            return this;
        }

        public RenderableDefinition build() { return definition; }
    }

    public static class Submesh {
        private List<Integer> triangleIndices = new ArrayList<>();
        private Material material;
        private String name;

        public List<Integer> getTriangleIndices() { return triangleIndices; }

        public void setTriangleIndices(List<Integer> triangleIndices) { this.triangleIndices = triangleIndices; }

        public Material getMaterial() { return material; }

        public void setMaterial(Material material) { this.material = material; }

        public static Builder builder() { return new Builder(); }

        public static class Builder {
            private final Submesh submesh = new Submesh();

            public Builder setTriangleIndices(List<Integer> triangleIndices) {
                submesh.triangleIndices = triangleIndices;
                return this;
            }

            public Builder setMaterial(Material material) {
                submesh.material = material;
                return this;
            }

            public Builder setName(String name) {
                submesh.name = name;
                return this;
            }

            public Submesh build() { return submesh; }
        }
    }
}
