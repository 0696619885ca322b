// Stand-in for Sceneform's com.google.ar.sceneform.rendering.Texture (not served): keeps its bitmap and sampler.
package com.google.ar.sceneform.rendering;

import android.graphics.Bitmap;
import java.util.concurrent.CompletableFuture;

public class Texture {
    private final Bitmap bitmap;
    private final Sampler sampler;

    private Texture(Bitmap bitmap, Sampler sampler) {
        this.bitmap = bitmap;
        this.sampler = sampler;
    }

    public Bitmap getBitmap() { return bitmap; }

    public Sampler getSampler() { return sampler; }

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private Bitmap bitmap;
        private Sampler sampler = Sampler.builder().build();

        public Builder setSource(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Builder setSampler(Sampler sampler) {
            this.sampler = sampler;
            return this;
        }

        /**
         * Nothing is made on the renderer: the future is already complete and only holds the
         * bitmap and sampler, whereas Sceneform's build creates the GPU texture.
         */
        public CompletableFuture<Texture> build() { return CompletableFuture.completedFuture(new Texture(bitmap, sampler)); }
    }

    public static class Sampler {
        public enum WrapMode { CLAMP_TO_EDGE, REPEAT, MIRRORED_REPEAT }

        private WrapMode wrapMode = WrapMode.CLAMP_TO_EDGE;

        public WrapMode getWrapMode() { return wrapMode; }

        public static Builder builder() { return new Builder(); }

        public static class Builder {
            private final Sampler sampler = new Sampler();

            public Builder setWrapMode(WrapMode wrapMode) {
                sampler.wrapMode = wrapMode;
                return this;
            }

            public Sampler build() { return sampler; }
        }
    }
}
