// Stand-in for Sceneform's com.google.ar.sceneform.rendering.ShapeFactory (not served): makes a model renderable
// that holds the shape's material; no mesh is generated.
package com.google.ar.sceneform.rendering;

import com.google.ar.sceneform.math.Vector3;

public class ShapeFactory {
    public static ModelRenderable makeSphere(float radius, Vector3 center, Material material) { return make(material); }

    public static ModelRenderable makeCube(Vector3 size, Vector3 center, Material material) { return make(material); }

    public static ModelRenderable makeCylinder(float radius, float height, Vector3 center, Material material) {
        return make(material);
    }

    private static ModelRenderable make(Material material) {
        ModelRenderable renderable = ModelRenderable.builder().build().join();
        renderable.setMaterial(material);
        return renderable;
    }
}
