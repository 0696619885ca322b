/*
 * Immutable row for a demo robot that holds a display name, a VirtualRobotConfig and an icon
 * resource id.
 */
package com.ixvetix.home.model;

import com.ixvetix.core.VirtualRobotConfig;

public class DemoRobotTypeListItem {

    private final String mName;
    private final VirtualRobotConfig mRobotConfig;
    /**
     * Holds an Android resource id, not a loaded drawable.
     */
    private final int mIcon;

    public DemoRobotTypeListItem(String name, VirtualRobotConfig config, int resourceId) {
        mName = name;
        mRobotConfig = config;
        mIcon = resourceId;
    }

    public String getName() {
        return mName;
    }

    public VirtualRobotConfig getRobotConfig() {
        return mRobotConfig;
    }

    public int getIcon() {
        return mIcon;
    }

}
