// Stand-in for Sceneform's com.google.ar.sceneform.SceneView (not served): an Android view that owns the Scene,
// runs its frame updates while resumed and passes touches to it. It draws only its background.
package com.google.ar.sceneform;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.MotionEvent;
import android.view.View;

public class SceneView extends View implements Choreographer.FrameCallback {
    private final Scene scene = new Scene(this);
    private boolean resumed;
    private long lastFrameNanos;

    public SceneView(Context context) { super(context); }

    public SceneView(Context context, AttributeSet attrs) { super(context, attrs); }

    public Scene getScene() { return scene; }

    public void resume() {
        if (resumed) return;
        resumed = true;
        lastFrameNanos = 0L;
        Choreographer.getInstance().postFrameCallback(this);
    }

    public void pause() {
        resumed = false;
        Choreographer.getInstance().removeFrameCallback(this);
    }

    /**
     * This stub only stops the frame updates, unlike Sceneform, whose destroy also releases the
     * view's renderer.
     */
    public void destroy() { pause(); }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (!resumed) return;
        long delta = lastFrameNanos == 0L ? 0L : frameTimeNanos - lastFrameNanos;
        lastFrameNanos = frameTimeNanos;
        scene.dispatchUpdate(new FrameTime(frameTimeNanos, delta));
        Choreographer.getInstance().postFrameCallback(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        scene.onTouchEvent(motionEvent);
        return true;
    }
}
