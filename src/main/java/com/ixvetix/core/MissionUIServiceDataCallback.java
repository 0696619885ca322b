/*
 * Abstract callback that receives a MissionUIServiceData object when that data changes.
 */
package com.ixvetix.core;

public abstract class MissionUIServiceDataCallback {
    public abstract void onMissionUIServiceDataChanged(MissionUIServiceData data);
}
