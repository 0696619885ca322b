package com.ixvetix.core;

public abstract class UIComponent {
    public abstract void onEvent(String didReceiveEvent, String eventPayload);

    public abstract void setBodyText(Object bodyText);

    public abstract void setEventDelegate(UIComponentEventDelegate delegate);

    public abstract void setHeadingText(Object headingText);

    public abstract void start(Object value);
}
