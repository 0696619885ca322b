// Stand-in for Sceneform's com.google.ar.sceneform.rendering.ModelRenderable (not served): built from a
// RenderableDefinition or a material resource; draws nothing.
package com.google.ar.sceneform.rendering;

import android.content.Context;
import java.util.concurrent.CompletableFuture;

public class ModelRenderable extends Renderable {
    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private RenderableDefinition definition;

        public Builder setSource(RenderableDefinition definition) {
            this.definition = definition;
            return this;
        }

        /** A material resource (a .matc file): the model gets one plain material. */
        public Builder setSource(Context context, int resourceId) {
            this.definition = null;
            return this;
        }

        public Builder setSource(Context context, android.net.Uri uri) {
            this.definition = null;
            return this;
        }

        public CompletableFuture<ModelRenderable> build() {
            ModelRenderable renderable = new ModelRenderable();
            if (definition != null) {
                renderable.setDefinition(definition);
            } else {
                renderable.setMaterial(new Material());
            }
            return CompletableFuture.completedFuture(renderable);
        }
    }
}
