// Stand-in for Sceneform's com.google.ar.sceneform.Scene (not served): the root of the node tree with its camera;
// hands frame updates and touches to nodes and listeners.
package com.google.ar.sceneform;

import android.view.MotionEvent;
import com.google.ar.sceneform.collision.Box;
import com.google.ar.sceneform.collision.Ray;
import com.google.ar.sceneform.math.Vector3;
import java.util.ArrayList;
import java.util.List;

public class Scene extends NodeParent {
    public interface OnUpdateListener {
        void onUpdate(FrameTime frameTime);
    }

    public interface OnPeekTouchListener {
        void onPeekTouch(HitTestResult hitTestResult, MotionEvent motionEvent);
    }

    public interface OnTouchListener {
        boolean onSceneTouch(HitTestResult hitTestResult, MotionEvent motionEvent);
    }

    private final SceneView view;
    private final Camera camera = new Camera();
    private final ArrayList<OnUpdateListener> updateListeners = new ArrayList<>();
    private final ArrayList<OnPeekTouchListener> peekTouchListeners = new ArrayList<>();
    private OnTouchListener touchListener;

    public Scene(SceneView view) {
        this.view = view;
        camera.setName("Camera");
        // Only the camera becomes a child here; Sceneform's Scene also creates a sunlight node.
        addChild(camera);
    }

    public SceneView getView() { return view; }

    public Camera getCamera() { return camera; }

    public void addOnUpdateListener(OnUpdateListener listener) { updateListeners.add(listener); }

    public void removeOnUpdateListener(OnUpdateListener listener) { updateListeners.remove(listener); }

    public void addOnPeekTouchListener(OnPeekTouchListener listener) { peekTouchListeners.add(listener); }

    public void removeOnPeekTouchListener(OnPeekTouchListener listener) { peekTouchListeners.remove(listener); }

    public void setOnTouchListener(OnTouchListener listener) { touchListener = listener; }

    void dispatchUpdate(FrameTime frameTime) {
        for (OnUpdateListener l : new ArrayList<>(updateListeners)) l.onUpdate(frameTime);
        for (Node child : getChildren()) child.dispatchUpdate(frameTime);
    }

    /** The nearest active node whose collision box holds the touched point, or an empty result. */
    public HitTestResult hitTest(MotionEvent motionEvent) {
        List<HitTestResult> all = hitTestAll(motionEvent);
        return all.isEmpty() ? new HitTestResult() : all.get(0);
    }

    public List<HitTestResult> hitTestAll(MotionEvent motionEvent) {
        Ray ray = camera.screenPointToRay(motionEvent.getX(), motionEvent.getY());
        ArrayList<HitTestResult> results = new ArrayList<>();
        collectHits(this, ray, results);
        results.sort((a, b) -> Float.compare(a.getDistance(), b.getDistance()));
        return results;
    }

    private static void collectHits(NodeParent parent, Ray ray, List<HitTestResult> results) {
        for (Node node : parent.getChildren()) {
            if (!node.isActive()) continue;
            if (node.getCollisionShape() instanceof Box) {
                Box box = (Box) node.getCollisionShape();
                Vector3 origin = ray.getOrigin();
                Vector3 direction = ray.getDirection();
                // A hit is found by meeting the ray with the plane z = node's world z and testing
                // the box there, unlike Sceneform, which intersects the ray with the collision
                // shape itself.
                float planeZ = node.getWorldPosition().z;
                float t = direction.z == 0f ? 0f : (planeZ - origin.z) / direction.z;
                Vector3 worldPoint = ray.getPoint(t);
                Vector3 local = node.worldToLocalPoint(worldPoint);
                local.z = box.getCenter().z;
                if (box.contains(local)) {
                    HitTestResult result = new HitTestResult();
                    result.setNode(node);
                    result.setPoint(worldPoint);
                    result.setDistance(t);
                    results.add(result);
                }
            }
            collectHits(node, ray, results);
        }
    }

    /** Peek listeners see every touch; then the hit node's tap listener or the scene's touch listener. */
    public void onTouchEvent(MotionEvent motionEvent) {
        HitTestResult hit = hitTest(motionEvent);
        for (OnPeekTouchListener l : new ArrayList<>(peekTouchListeners)) l.onPeekTouch(hit, motionEvent);
        if (hit.getNode() != null && motionEvent.getActionMasked() == MotionEvent.ACTION_UP
            && hit.getNode().dispatchTap(hit, motionEvent)) {
            return;
        }
        if (touchListener != null) touchListener.onSceneTouch(hit, motionEvent);
    }
}
