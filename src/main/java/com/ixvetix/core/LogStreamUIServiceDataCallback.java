/*
 * Callback whose single method receives MissionUIServiceData; each implementation decides what to
 * do with it.
 */
package com.ixvetix.core;

public abstract class LogStreamUIServiceDataCallback {
    public abstract void onLogStreamUIServiceDataChanged(MissionUIServiceData missionUIServiceData);
}
