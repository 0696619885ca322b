// Stand-in for Sceneform's com.google.ar.sceneform.rendering.Renderable (not served): holds materials and flags,
// draws nothing.
package com.google.ar.sceneform.rendering;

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

    void setDefinition(RenderableDefinition definition) {
        this.definition = definition;
        materials.clear();
        if (definition != null) {
            for (RenderableDefinition.Submesh submesh : definition.getSubmeshes()) materials.add(submesh.getMaterial());
        }
    }
}
