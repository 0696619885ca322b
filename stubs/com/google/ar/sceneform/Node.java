// Stand-in for Sceneform's com.google.ar.sceneform.Node (not served): a scene-graph node that keeps its parent,
// children, local transform (world transform derived from the parent chain), renderable, collision shape and
// listeners. Nothing is drawn.
package com.google.ar.sceneform;

import com.google.ar.sceneform.collision.CollisionShape;
import com.google.ar.sceneform.math.Matrix;
import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.rendering.Renderable;
import java.util.ArrayList;

public class Node extends NodeParent {
    public interface LifecycleListener {
        void onActivated(Node node);

        void onUpdated(Node node, FrameTime frameTime);

        void onDeactivated(Node node);
    }

    public interface TransformChangedListener {
        void onTransformChanged(Node node, Node originatingNode);
    }

    public interface OnTapListener {
        void onTap(HitTestResult hitTestResult, android.view.MotionEvent motionEvent);
    }

    private String name = "Node";
    private NodeParent parent;
    private Scene scene;
    private boolean enabled = true;
    private boolean active;
    private final Vector3 localPosition = new Vector3();
    private final Quaternion localRotation = new Quaternion();
    private final Vector3 localScale = Vector3.one();
    private Renderable renderable;
    private CollisionShape collisionShape;
    private OnTapListener onTapListener;
    private final ArrayList<LifecycleListener> lifecycleListeners = new ArrayList<>();
    private final ArrayList<TransformChangedListener> transformChangedListeners = new ArrayList<>();

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public Node getParent() { return parent instanceof Node ? (Node) parent : null; }

    NodeParent getParentInternal() { return parent; }

    /**
     * Has no UI-thread check, unlike Sceneform's Node, whose setParent throws when it is called
     * off the main thread. Here the node simply joins the new parent's scene, then updates its
     * active state and notifies its transform listeners.
     */
    public void setParent(NodeParent newParent) {
        if (newParent == parent) return;
        if (parent != null) parent.detach(this);
        parent = newParent;
        if (newParent != null) newParent.attach(this);
        setSceneRecursively(newParent instanceof Scene ? (Scene) newParent
            : newParent instanceof Node ? ((Node) newParent).scene : null);
        dispatchTransformChanged(this);
    }

    private void setSceneRecursively(Scene newScene) {
        scene = newScene;
        for (Node child : getChildren()) child.setSceneRecursively(newScene);
        updateActiveStatus();
    }

    public Scene getScene() { return scene; }

    public boolean isTopLevel() { return parent == null || parent instanceof Scene; }

    public boolean isEnabled() { return enabled; }

    public void setEnabled(boolean enabled) {
        if (this.enabled == enabled) return;
        this.enabled = enabled;
        updateActiveStatus();
    }

    public boolean isActive() { return active; }

    private void updateActiveStatus() {
        Node parentNode = getParent();
        boolean shouldBeActive = enabled && scene != null && (parentNode == null || parentNode.active);
        if (shouldBeActive != active) {
            active = shouldBeActive;
            if (active) {
                onActivate();
                for (LifecycleListener l : new ArrayList<>(lifecycleListeners)) l.onActivated(this);
            } else {
                onDeactivate();
                for (LifecycleListener l : new ArrayList<>(lifecycleListeners)) l.onDeactivated(this);
            }
        }
        for (Node child : getChildren()) child.updateActiveStatus();
    }

    public void onActivate() {}

    public void onDeactivate() {}

    public void onUpdate(FrameTime frameTime) {}

    public void onTransformChange(Node originatingNode) {}

    /** Runs onUpdate and the lifecycle listeners on this active node and then its children. */
    void dispatchUpdate(FrameTime frameTime) {
        if (!active) return;
        onUpdate(frameTime);
        for (LifecycleListener l : new ArrayList<>(lifecycleListeners)) l.onUpdated(this, frameTime);
        for (Node child : getChildren()) child.dispatchUpdate(frameTime);
    }

    public void addLifecycleListener(LifecycleListener listener) {
        if (!lifecycleListeners.contains(listener)) lifecycleListeners.add(listener);
    }

    public void removeLifecycleListener(LifecycleListener listener) { lifecycleListeners.remove(listener); }

    public void addTransformChangedListener(TransformChangedListener listener) { transformChangedListeners.add(listener); }

    public void removeTransformChangedListener(TransformChangedListener listener) {
        transformChangedListeners.remove(listener);
    }

    private void dispatchTransformChanged(Node originatingNode) {
        onTransformChange(originatingNode);
        for (TransformChangedListener l : new ArrayList<>(transformChangedListeners)) {
            l.onTransformChanged(this, originatingNode);
        }
        for (Node child : getChildren()) child.dispatchTransformChanged(originatingNode);
    }

    public Vector3 getLocalPosition() { return new Vector3(localPosition); }

    public void setLocalPosition(Vector3 position) {
        localPosition.set(position);
        dispatchTransformChanged(this);
    }

    public Quaternion getLocalRotation() { return new Quaternion(localRotation); }

    public void setLocalRotation(Quaternion rotation) {
        Quaternion n = rotation.normalized();
        localRotation.set(n.x, n.y, n.z, n.w);
        dispatchTransformChanged(this);
    }

    public Vector3 getLocalScale() { return new Vector3(localScale); }

    public void setLocalScale(Vector3 scale) {
        localScale.set(scale);
        dispatchTransformChanged(this);
    }

    public Matrix getWorldModelMatrix() {
        Matrix local = new Matrix();
        local.makeTrs(localPosition, localRotation, localScale);
        Node parentNode = getParent();
        if (parentNode == null) return local;
        Matrix world = new Matrix();
        Matrix.multiply(parentNode.getWorldModelMatrix(), local, world);
        return world;
    }

    public Vector3 getWorldPosition() { return getWorldModelMatrix().transformPoint(Vector3.zero()); }

    public void setWorldPosition(Vector3 position) {
        Node parentNode = getParent();
        setLocalPosition(parentNode == null ? position : parentNode.worldToLocalPoint(position));
    }

    public Quaternion getWorldRotation() {
        Node parentNode = getParent();
        return parentNode == null ? getLocalRotation() : Quaternion.multiply(parentNode.getWorldRotation(), localRotation);
    }

    public void setWorldRotation(Quaternion rotation) {
        Node parentNode = getParent();
        setLocalRotation(parentNode == null ? rotation
            : Quaternion.multiply(parentNode.getWorldRotation().inverted(), rotation));
    }

    public Vector3 getWorldScale() {
        Node parentNode = getParent();
        if (parentNode == null) return getLocalScale();
        Vector3 p = parentNode.getWorldScale();
        return new Vector3(p.x * localScale.x, p.y * localScale.y, p.z * localScale.z);
    }

    public Vector3 worldToLocalPoint(Vector3 point) {
        Matrix inverse = new Matrix();
        Matrix.invert(getWorldModelMatrix(), inverse);
        return inverse.transformPoint(point);
    }

    public Vector3 localToWorldPoint(Vector3 point) { return getWorldModelMatrix().transformPoint(point); }

    public Vector3 worldToLocalDirection(Vector3 direction) { return getWorldRotation().inverseRotateVector(direction); }

    public Vector3 localToWorldDirection(Vector3 direction) { return getWorldRotation().rotateVector(direction); }

    public Vector3 getForward() { return localToWorldDirection(Vector3.forward()); }

    public Vector3 getUp() { return localToWorldDirection(Vector3.up()); }

    public Renderable getRenderable() { return renderable; }

    /**
     * Only keeps the reference. Sceneform's Node would also render it while the node is active;
     * here nothing is drawn.
     */
    public void setRenderable(Renderable renderable) { this.renderable = renderable; }

    public CollisionShape getCollisionShape() { return collisionShape; }

    public void setCollisionShape(CollisionShape collisionShape) { this.collisionShape = collisionShape; }

    public void setOnTapListener(OnTapListener listener) { this.onTapListener = listener; }

    boolean dispatchTap(HitTestResult hitTestResult, android.view.MotionEvent motionEvent) {
        if (onTapListener == null) return false;
        onTapListener.onTap(hitTestResult, motionEvent);
        return true;
    }

    @Override
    public String toString() { return name + "(" + getClass().getSimpleName() + ")"; }
}
