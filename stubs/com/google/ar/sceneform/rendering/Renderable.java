// Stand-in for Sceneform's com.google.ar.sceneform.rendering.Renderable (not served): holds materials and flags,
// draws nothing.
package com.google.ar.sceneform.rendering;

import com.google.ar.sceneform.collision.Box;
import com.google.ar.sceneform.collision.CollisionShape;
import com.google.ar.sceneform.math.Vector3;
import java.util.ArrayList;
import java.util.List;

public abstract class Renderable {
    protected final List<Material> materials = new ArrayList<>();
    private boolean shadowCaster = true;
    private boolean shadowReceiver = true;
    private RenderableDefinition definition;

    public Material getMaterial() { return materials.isEmpty() ? null : materials.get(0); }

    public void setMaterial(Material material) {
        materials.clear();
        materials.add(material);
    }

    public boolean isShadowCaster() { return shadowCaster; }

    public void setShadowCaster(boolean shadowCaster) { this.shadowCaster = shadowCaster; }

    public boolean isShadowReceiver() { return shadowReceiver; }

    public void setShadowReceiver(boolean shadowReceiver) { this.shadowReceiver = shadowReceiver; }

    public RenderableDefinition getDefinition() { return definition; }

    /** The box around the definition's vertices (a unit box without vertices). */
    public CollisionShape getCollisionShape() {
        // Each call builds a new Box from the current vertices, so an edit to the returned box is
        // lost. Sceneform instead keeps one collision shape on the renderable, which
        // setCollisionShape can replace.
        if (definition == null || definition.getVertices().isEmpty()) return new Box();
        Vector3 min = new Vector3(Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE);
        Vector3 max = new Vector3(-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);
        for (Vertex v : definition.getVertices()) {
            Vector3 p = v.getPosition();
            min.set(Math.min(min.x, p.x), Math.min(min.y, p.y), Math.min(min.z, p.z));
            max.set(Math.max(max.x, p.x), Math.max(max.y, p.y), Math.max(max.z, p.z));
        }
        return new Box(Vector3.subtract(max, min), Vector3.lerp(min, max, 0.5f));
    }

    void setDefinition(RenderableDefinition definition) {
        this.definition = definition;
        materials.clear();
        if (definition != null) {
            for (RenderableDefinition.Submesh submesh : definition.getSubmeshes()) materials.add(submesh.getMaterial());
        }
    }
}
