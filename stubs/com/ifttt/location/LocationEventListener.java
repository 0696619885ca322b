// Stand-in for the IFTTT Connect Location SDK's LocationEventListener (not served).
package com.ifttt.location;

import java.util.Map;

public interface LocationEventListener {
    void onLocationEventReported(LocationEventType eventType, Map<String, String> eventData);
}
