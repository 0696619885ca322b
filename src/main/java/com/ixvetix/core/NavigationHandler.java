/*
 * Abstract screen stack. Screens are pushed by tag with a UIComponent and popped one at a time,
 * back to a tag or back to the parent. Child handlers can be created and pushed with a
 * PresentationStyle. toString is abstract, so every subclass must supply its own.
 */
package com.ixvetix.core;

public abstract class NavigationHandler {
    public abstract NavigationHandler createChild();

    public abstract void pop();

    public abstract void popTo(String tag);

    public abstract void popToParent();

    public abstract void push(String tag, UIComponent component);

    public abstract void pushNavigationHandler(String tag, NavigationHandler childHandler, PresentationStyle presentationStyle);

    public abstract void pushNewRoot(String tag, UIComponent component);

    public abstract int screenCount();

    public abstract String toString();
}
