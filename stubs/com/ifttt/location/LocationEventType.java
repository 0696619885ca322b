// Stand-in for the IFTTT Connect Location SDK's LocationEventType (not served).
package com.ifttt.location;

public enum LocationEventType {
    EventReported, EventUploadAttempted, EventUploadSuccessful, EventUploadFailed
}
