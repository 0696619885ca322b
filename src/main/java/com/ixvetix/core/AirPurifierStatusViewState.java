/*
 * Holds one snapshot of what an air purifier status view shows: the visible status components, a
 * link button action, a configuration string, flags for the child lock and teaming icons, and a
 * teaming status text. All fields are set once in the constructor and read through getters.
 * toString prints every field for logging.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class AirPurifierStatusViewState {
    /*package*/ final ArrayList<AssetStatusComponent> mVisibleStatusComponents;
    /*package*/ final HyperLinkActionDescriptor mLinkButtonAction;
    /*package*/ final String mConfiguration;
    /*package*/ final boolean mChildLockIsShown;
    /*package*/ final boolean mTeamingIconIsShown;
    /*package*/ final String mTeamingStatus;

    /**
     * Each argument is stored as given, with no null checks and no copies. Nulls are kept, and
     * toString prints them as "null".
     */
    public AirPurifierStatusViewState(
            ArrayList<AssetStatusComponent> visibleStatusComponents,
            HyperLinkActionDescriptor linkButtonAction,
            String configuration,
            boolean childLockIsShown,
            boolean teamingIconIsShown,
            String teamingStatus) {
        this.mVisibleStatusComponents = visibleStatusComponents;
        this.mLinkButtonAction = linkButtonAction;
        this.mConfiguration = configuration;
        this.mChildLockIsShown = childLockIsShown;
        this.mTeamingIconIsShown = teamingIconIsShown;
        this.mTeamingStatus = teamingStatus;
    }

    public ArrayList<AssetStatusComponent> getVisibleStatusComponents() {
        return mVisibleStatusComponents;
    }

    public HyperLinkActionDescriptor getLinkButtonAction() {
        return mLinkButtonAction;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public boolean getChildLockIsShown() {
        return mChildLockIsShown;
    }

    public boolean getTeamingIconIsShown() {
        return mTeamingIconIsShown;
    }

    public String getTeamingStatus() {
        return mTeamingStatus;
    }

    @Override
    public String toString() {
        return "AirPurifierStatusViewState{"
                + "mVisibleStatusComponents=" + mVisibleStatusComponents
                + ",mLinkButtonAction=" + mLinkButtonAction
                + ",mConfiguration=" + mConfiguration
                + ",mChildLockIsShown=" + mChildLockIsShown
                + ",mTeamingIconIsShown=" + mTeamingIconIsShown
                + ",mTeamingStatus=" + mTeamingStatus
                + "}";
    }
}
