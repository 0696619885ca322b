// Stand-in for Sceneform's com.google.ar.sceneform.NodeParent (not served): keeps child nodes.
package com.google.ar.sceneform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

/**
 * getChildren returns a fresh copy on each call, unlike Sceneform, whose list is a read-only view
 * that follows later changes.
 */
public abstract class NodeParent {
    private final ArrayList<Node> children = new ArrayList<>();

    public final List<Node> getChildren() { return Collections.unmodifiableList(new ArrayList<>(children)); }

    public final void addChild(Node child) {
        if (child.getParentInternal() == this) return;
        child.setParent(this);
    }

    public final void removeChild(Node child) {
        if (children.contains(child)) child.setParent(null);
    }

    void attach(Node child) { children.add(child); }

    void detach(Node child) { children.remove(child); }

    /** Depth first, this parent's children before their own children. */
    public Node findInHierarchy(Predicate<Node> condition) {
        for (Node child : children) {
            if (condition.test(child)) return child;
            Node found = child.findInHierarchy(condition);
            if (found != null) return found;
        }
        return null;
    }

    public Node findByName(String name) { return findInHierarchy(n -> name.equals(n.getName())); }
}
