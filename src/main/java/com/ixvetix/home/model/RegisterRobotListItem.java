package com.ixvetix.home.model;

/**
 * A robot of the list of robots to register: its name, its id and its icon resource.
 */
public class RegisterRobotListItem {

    private final String mName;
    private final String mId;
    private final int mIcon;

    public RegisterRobotListItem(String name, String id, int icon) {
        mName = name;
        mId = id;
        mIcon = icon;
    }

    public String getName() {
        return mName;
    }

    public String getId() {
        return mId;
    }

    public int getIcon() {
        return mIcon;
    }
}
