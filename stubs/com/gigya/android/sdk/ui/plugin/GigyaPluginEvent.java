/* Stand-in for the Gigya SDK's GigyaPluginEvent (not served): one screen-set event. */
package com.gigya.android.sdk.ui.plugin;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class GigyaPluginEvent {
    private final Map<String, Object> eventMap;

    public GigyaPluginEvent(Map<String, Object> eventMap) {
        this.eventMap = eventMap == null ? new HashMap<>() : eventMap;
    }

    public Map<String, Object> getEventMap() {
        return eventMap;
    }

    public String getEvent() {
        Object event = eventMap.get("eventName");
        return event == null ? null : event.toString();
    }

    public String asJson() {
        return new JSONObject(eventMap).toString();
    }
}
