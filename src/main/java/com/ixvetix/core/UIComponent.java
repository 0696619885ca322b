/*
 * Contract for a UI component that receives named events with a string payload and can be given an
 * event delegate.
 */
package com.ixvetix.core;

public abstract class UIComponent {
    public abstract void onEvent(String didReceiveEvent, String eventPayload);

    public abstract void setEventDelegate(UIComponentEventDelegate delegate);
}
