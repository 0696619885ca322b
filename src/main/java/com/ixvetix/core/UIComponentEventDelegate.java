/*
 * Receives an event raised by a given component, with the event name and payload string.
 */
package com.ixvetix.core;

public abstract class UIComponentEventDelegate {
    public abstract void onEvent(UIComponent component, String didReceiveEvent, String eventPayload);
}
