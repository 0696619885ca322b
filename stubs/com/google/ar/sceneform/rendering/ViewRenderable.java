// Stand-in for Sceneform's com.google.ar.sceneform.rendering.ViewRenderable (not served): inflates and keeps
// the Android view; draws nothing into a scene.
package com.google.ar.sceneform.rendering;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import com.google.ar.sceneform.collision.Box;
import com.google.ar.sceneform.collision.CollisionShape;
import com.google.ar.sceneform.math.Vector3;
import java.util.concurrent.CompletableFuture;

public class ViewRenderable extends Renderable {
    public enum HorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum VerticalAlignment { BOTTOM, CENTER, TOP }

    private final View view;
    private ViewSizer sizer = new DpToMetersViewSizer(250);
    private HorizontalAlignment horizontalAlignment = HorizontalAlignment.CENTER;
    private VerticalAlignment verticalAlignment = VerticalAlignment.BOTTOM;

    private ViewRenderable(View view) { this.view = view; }

    public View getView() { return view; }

    public ViewSizer getSizer() { return sizer; }

    public void setSizer(ViewSizer sizer) { this.sizer = sizer; }

    public HorizontalAlignment getHorizontalAlignment() { return horizontalAlignment; }

    public void setHorizontalAlignment(HorizontalAlignment alignment) { this.horizontalAlignment = alignment; }

    public VerticalAlignment getVerticalAlignment() { return verticalAlignment; }

    public void setVerticalAlignment(VerticalAlignment alignment) { this.verticalAlignment = alignment; }

    /** A box of the view's size in metres, placed by the alignments. */
    @Override
    public CollisionShape getCollisionShape() {
        Vector3 size = sizer.getSize(view);
        float x = horizontalAlignment == HorizontalAlignment.LEFT ? size.x / 2f
            : horizontalAlignment == HorizontalAlignment.RIGHT ? -size.x / 2f : 0f;
        float y = verticalAlignment == VerticalAlignment.BOTTOM ? size.y / 2f
            : verticalAlignment == VerticalAlignment.TOP ? -size.y / 2f : 0f;
        return new Box(size, new Vector3(x, y, 0f));
    }

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private Context context;
        private int resourceId;
        private View view;

        public Builder setView(Context context, int resourceId) {
            this.context = context;
            this.resourceId = resourceId;
            return this;
        }

        public Builder setView(Context context, View view) {
            this.context = context;
            this.view = view;
            return this;
        }

        public CompletableFuture<ViewRenderable> build() {
            // Inflates at once on whatever thread calls it and returns a completed future;
            // Sceneform's build requires the UI thread and completes the future only once the
            // renderable has loaded.
            View v = view != null ? view : LayoutInflater.from(context).inflate(resourceId, null);
            return CompletableFuture.completedFuture(new ViewRenderable(v));
        }
    }
}
