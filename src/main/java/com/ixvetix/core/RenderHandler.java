/*
 * Declares scene calls keyed by a scene id (load, reload, unload) and view updates keyed by a view
 * id, all with string payloads.
 */
package com.ixvetix.core;

public abstract class RenderHandler {
    public abstract void loadScene(String sceneId, String sceneDefinition);

    public abstract void reloadScene(String sceneId, String sceneDefinition);

    public abstract void unloadScene(String sceneId);

    public abstract void updateView(String viewId, String commandQueue);
}
