/*
 * Creates a RenderHandler from a handler id, a theme string and a RenderInputDelegateFactory.
 */
package com.ixvetix.core;

public abstract class RenderHandlerFactory {
    public abstract RenderHandler createRenderHandler(String handlerId, String theme, RenderInputDelegateFactory inputDelegateFactory);
}
